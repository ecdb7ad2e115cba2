/*
 * Declares the server calls as a Retrofit interface: Retrofit builds the implementation from the
 * annotations, and each method returns a Call that sends one POST only when it is executed or
 * enqueued. Paths and form keys come from Config, and the converter on the Retrofit instance
 * parses each reply into the model named in the Call type. Form methods send url-encoded fields;
 * the two multipart methods send named RequestBody parts plus one file part.
 */
package com.nordano.ired.common.network;

import com.nordano.ired.common.model.BaseResponse;
import com.nordano.ired.common.model.LoginResponse;
import com.nordano.ired.common.model.UserForgotPasswordModel;
import com.nordano.ired.common.model.UserRegistrationModel;
import com.nordano.ired.common.model.UserResetPasswordModel;
import com.nordano.ired.feedback.model.SceneResult;
import com.nordano.ired.feedback.model.SessionResponse;
import com.nordano.ired.home.model.UserHomeModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * all network calls are  mapped in this file.
 */
public interface GetDataService {

    @FormUrlEncoded
    @POST(Config.PORT_DIR_V1 + Config.LOGIN)
    Call<LoginResponse> getLoginData(@Field(Config.LOGIN_RQ_KEY.EMAIL) String email,
                                     @Field(Config.LOGIN_RQ_KEY.PASSWORD) String password,
                                     @Field(Config.LOGIN_RQ_KEY.LANGUAGE) String language,
                                     @Field(Config.LOGIN_RQ_KEY.APPINFO) String appInfo);

    @FormUrlEncoded
    @POST(Config.PORT_DIR_V1 + Config.WS_LOCATION_SEARCH)
    Call<UserHomeModel> getOutletBySearch(@Field(Config.RQ_KEY.AUTHTOKEN) String authToken,
                                          @Field(Config.RQ_KEY.LATITUDE) String latitude,
                                          @Field(Config.RQ_KEY.LONGITUDE) String longitude,
                                          @FieldMap Map<String, String> mHashMap,
                                          @Field(Config.RQ_KEY.PAGENO) int pageNo);


    /**
     * Every argument is a String, so the aborted flag and the image count must already be text
     * such as "true" or "3".
     */
    @FormUrlEncoded
    @POST(Config.PORT_DIR_V1 + Config.endSessionUrl)
    Call<SessionResponse> requestEndSession(@Field(Config.REQ_END_SESSION.AUTH_TOKEN) String authToken,
                                            @Field(Config.REQ_END_SESSION.SESSION_UID) String sessionUid,
                                            @Field(Config.REQ_END_SESSION.SESSION_END_TIME) String sessionEndTime,
                                            @Field(Config.REQ_END_SESSION.ABORTED) String aborted,
                                            @Field(Config.REQ_END_SESSION.TOTAL_IMAGE_COUNT) String totalImagesCount);

    /**
     * Keys come from RQ_KEY, so the token is sent as "AuthToken" and the ids as "sceneUid" and
     * "sessionUid".
     */
    @FormUrlEncoded
    @POST(Config.PORT_DIR_V1 + Config.sceneResult)
    Call<SceneResult> getSceneResult(@Field(Config.RQ_KEY.AUTHTOKEN) String authToken,
                                     @Field(Config.RQ_KEY.SCENE_UID) String sceneUid,
                                     @Field(Config.RQ_KEY.SESSION_UID) String sessionUid);

    /**
     * Sends the same fields as getOutletBySearch, without the search map.
     */
    @FormUrlEncoded
    @POST(Config.PORT_DIR_V1 + Config.WS_USER_HOME)
    Call<UserHomeModel> getUserHome(@Field(Config.RQ_KEY.AUTHTOKEN) String authToken,
                                    @Field(Config.RQ_KEY.LATITUDE) String latitude,
                                    @Field(Config.RQ_KEY.LONGITUDE) String longitude,
                                    @Field(Config.RQ_KEY.PAGENO) int pageNo);

    /**
     * The token goes under "AuthToken" and the rest under REQ_CREATE_SESSION keys. attributes is a
     * single string, so the caller must serialize any nested data into it first.
     */
    @FormUrlEncoded
    @POST(Config.PORT_DIR_V1+Config.startSessionUrl)
    Call<SessionResponse> requestCreateSession(@Field(Config.RQ_KEY.AUTHTOKEN) String authToken,
                                               @Field(Config.REQ_CREATE_SESSION.SESSION_UID) String uid,
                                               @Field(Config.REQ_CREATE_SESSION.SESSION_START_TIME) String sessionStartTime,
                                               @Field(Config.REQ_CREATE_SESSION.OUTLETCODE) String outletCode,
                                               @Field(Config.REQ_CREATE_SESSION.VISIT_DATE) String visitDate,
                                               @Field(Config.REQ_CREATE_SESSION.LOCAL_TIME_ZONE) String localTimeZone,
                                               @Field(Config.REQ_CREATE_SESSION.LATITUDE) String latitude,
                                               @Field(Config.REQ_CREATE_SESSION.LONGITUDE) String longitude,
                                               @Field(Config.REQ_CREATE_SESSION.ATTRIBUTES) String attributes);


    @Multipart
    @POST(Config.PORT_DIR_V1+Config.startSceneUrl)
    Call<SessionResponse> requestCreateScene(@Part("authToken") RequestBody description,
                                             @Part("sceneUid") RequestBody uid,
                                             @Part("sessionUid") RequestBody sessionUid,
                                             @Part("sceneCaptureTime") RequestBody sceneCaptureTime,
                                             @Part("sceneType") RequestBody sceneType,
                                             @Part("sceneSubType") RequestBody sceneSubType,
                                             @Part("imageCount") RequestBody imageCount,
                                             @Part("outletCode") RequestBody outletCode,
                                             @Part MultipartBody.Part image);

    /**
     * Same layout for uploading one image: ten parts sent in parameter order, with the file part
     * last.
     */
    @Multipart
    @POST(Config.PORT_DIR_V1+Config.uploadSceneUrl)
    Call<SessionResponse> requestUploadSceneImage(@Part("authToken") RequestBody description,
                                             @Part("sessionUid") RequestBody sessionUid,
                                             @Part("sceneUid") RequestBody sceneUid,
                                             @Part("imageUid") RequestBody imageUid,
                                             @Part("imageCaptureTime") RequestBody imageCaptureTime,
                                             @Part("imageUploadTIme") RequestBody imageUploadTime,
                                             @Part("outletCode") RequestBody outletCode,
                                             @Part("imageSerial") RequestBody imageSerial,
                                             @Part("imageAttributes") RequestBody imageAttributes,
                                             @Part MultipartBody.Part image);

    /**
     * The reply is parsed into BaseResponse, so only the success flag and the message come back.
     */
    @FormUrlEncoded
    @POST(Config.PORT_DIR_V1 + Config.LOGOUT)
    Call<BaseResponse> userLogout(@Field(Config.RQ_KEY.AUTHTOKEN) String authToken);

    @FormUrlEncoded
    @POST(Config.PORT_DIR_V1 + Config.WS_USER_FORGOTPASSWORD)
    Call<UserForgotPasswordModel> userForgotPassword(@Field(Config.RQ_KEY.EMAIL) String email);

    /**
     * All nine fields are strings, so the active flag must be passed as text.
     */
    @FormUrlEncoded
    @POST(Config.PORT_DIR_V1 + Config.WS_USER_REGISTRATION)
    Call<UserRegistrationModel> userSignUp(@Field(Config.SIGN_UP_RQ_KEY.FIRSTNAME) String firstname,
                                                @Field(Config.SIGN_UP_RQ_KEY.LASTNAME) String lastname,
                                                @Field(Config.SIGN_UP_RQ_KEY.PRIMARYEMAIL) String primaryemail,
                                                @Field(Config.SIGN_UP_RQ_KEY.PASSWORD) String password,
                                                @Field(Config.SIGN_UP_RQ_KEY.ISACTIVE) String isactive,
                                                @Field(Config.SIGN_UP_RQ_KEY.USERNAME) String username,
                                                @Field(Config.SIGN_UP_RQ_KEY.LATITUDE) String latitude,
                                                @Field(Config.SIGN_UP_RQ_KEY.LONGITUDE) String longitude,
                                                @Field(Config.SIGN_UP_RQ_KEY.LANGUAGE) String language
    );

    /**
     * Sends only the email and the new password under RQ_KEY names; no auth token is part of this
     * request.
     */
    @FormUrlEncoded
    @POST(Config.PORT_DIR_V1 + Config.WS_USER_RESETPASSWORD)
    Call<UserResetPasswordModel> userResetPassword(@Field(Config.RQ_KEY.EMAIL) String email,
                                                   @Field(Config.RQ_KEY.PASSWORD) String password
    );

}

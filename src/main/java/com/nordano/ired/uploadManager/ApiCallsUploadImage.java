/*
 * Sends a survey session's stored records to the server: the session start, each scene with its
 * sensor data file, the scene images and the end-of-session flag. The four req methods implement
 * UploadManager.FetchData. initializeRealmForFetchData passes this object to a new UploadManager
 * through that interface. Each req method builds a Retrofit request and enqueues it, so the answer
 * comes later through a ResponseCallback. Single requests go through checkUploadResponse, which
 * maps the HTTP status to success, session expiry or failure. Image batches go through
 * checkUploadResponseForUploadImage and share the imagesCount and imageFailed fields, so a batch's
 * failure is reported once.
 */
package com.nordano.ired.uploadManager;

import android.content.Context;
import android.util.Log;

import com.nordano.ired.common.manager.PreferenceManager;
import com.nordano.ired.common.network.Config;
import com.nordano.ired.common.network.GetDataService;
import com.nordano.ired.common.network.RetrofitClientInstance;
import com.nordano.ired.database.model.SceneImageDataModel;
import com.nordano.ired.database.model.StartSceneDataModel;
import com.nordano.ired.database.model.StartSessionDataModel;
import com.nordano.ired.feedback.model.SessionResponse;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallsUploadImage implements UploadManager.FetchData {
    /**
     * The one instance handed out by getInstance, so every caller shares its fields, including the
     * batch counters.
     */
    private static ApiCallsUploadImage manager;
    UploadManager fetchAssetsDataRealm;
    private static final String TAG = "ApiCallsUploadImage";
    /**
     * _con and prefixIndex are set only on the first getInstance call, and later calls keep them.
     */
    static Context _con;
    static int prefixIndex;
    /**
     * Batch state for uploadSceneImages. It is reset when a batch starts and updated from the
     * request callbacks as answers arrive.
     */
    int imagesCount = 0;
    boolean imageFailed = false;
    int sceneImageCount = 0;

    protected ApiCallsUploadImage() {

    }

    //to fetch the instance of upload class
    public static ApiCallsUploadImage getInstance(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (manager != null) return manager;
        manager = new ApiCallsUploadImage();
        _con = context;
        // This prefix index is read once and then passed to RetrofitClientInstance.getClient by
        // every request. Each request separately reads the preference again, but only for
        // Config.getURIV1.
        prefixIndex = PreferenceManager.getInstance(_con).getPrefixIndex(0);
        return manager;
    }

    //attribute as string
    private static String getAttributeJsonObject(StartSessionDataModel fetchData) {
        // Builds a fresh object holding exactly six device and camera keys. Any other keys in the
        // stored attributes string are dropped.
        JSONObject jsonObject = new JSONObject();
        // If the stored string is not valid JSON, the result is "{}". If a key is missing,
        // JSONObject.get throws and the keys copied so far are kept. For example, with only
        // deviceName and deviceModel present, the result holds just those two.
        try {
            JSONObject jsonObject1 = new JSONObject(fetchData.realmGet$attributes());
            jsonObject.put(StartSessionData.Attributes.DEVICE_NAME, jsonObject1.get(StartSessionData.Attributes.DEVICE_NAME));
            jsonObject.put(StartSessionData.Attributes.DEVICE_MODEL, jsonObject1.get(StartSessionData.Attributes.DEVICE_MODEL));
            jsonObject.put(StartSessionData.Attributes.DEVICE_OS_VERSION, jsonObject1.get(StartSessionData.Attributes.DEVICE_OS_VERSION));
            jsonObject.put(StartSessionData.Attributes.DEVICE_CAMERA_MANUFACTURER, jsonObject1.get(StartSessionData.Attributes.DEVICE_CAMERA_MANUFACTURER));
            jsonObject.put(StartSessionData.Attributes.DEVICE_CAMERA_MODEL, jsonObject1.get(StartSessionData.Attributes.DEVICE_CAMERA_MODEL));
            jsonObject.put(StartSessionData.Attributes.DEVICE_CAMERA_RESOLUTION, jsonObject1.get(StartSessionData.Attributes.DEVICE_CAMERA_RESOLUTION));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    //init fetching data class
    public void initializeRealmForFetchData(UploadManager.UploadStatus uploadListener) {
        // Each call builds a new UploadManager with this object as its FetchData and replaces the
        // one held before.
        fetchAssetsDataRealm = new UploadManager(_con, this, uploadListener);

    }

    //request for upload scene data
    @Override
    public void reqUploadStartScene(StartSceneDataModel startSceneDataModel, ResponseCallback responseCallback) {
        uploadSceneData(startSceneDataModel, responseCallback);
    }

    //request for upload image data
    @Override
    public void reqUploadSceneImageData(List<SceneImageDataModel> sceneImageData, ResponseCallback responseCallback) {
        uploadSceneImages(sceneImageData, responseCallback);
    }

    //request for upload start session data
    @Override
    public void reqUploadDataForSession(StartSessionDataModel fetchData, int uploadedSession, ResponseCallback responseCallback) {
        uploadSessionData(fetchData, uploadedSession, responseCallback);
    }

    //request for upload session end status
    @Override
    public void reqUploadEndSession(String sessionUid, String imageCount, ResponseCallback responseCallback) {
        endSessionRequest(sessionUid, imageCount, responseCallback);
    }

    //api integration for session data request
    void uploadSessionData(StartSessionDataModel fetchData, int uploadedSession, ResponseCallback responseCallback) {
        if (uploadedSession > 0) {
            //a session was already uploaded, report success without a new request
            responseCallback.onSuccessCallback("done");
        } else {
            // The URI is built from the prefix index just read from preferences. The client on the
            // next line uses the index stored by getInstance.
            Config.getURIV1(PreferenceManager.getInstance(_con).getPrefixIndex(0), ApiConstant.startSessionUrl);
            GetDataService apiInterface = RetrofitClientInstance.getClient(prefixIndex).create(GetDataService.class);

            // The auth token and each session field go as separate parameters. The attributes go
            // as the JSON string from getAttributeJsonObject.
            Call<SessionResponse> call = apiInterface.requestCreateSession(
                    PreferenceManager.getInstance(_con).getAuthtoken(),
                    fetchData.realmGet$sessionUid(),
                    fetchData.realmGet$sessionStartTime(),
                    fetchData.realmGet$outletNumber(),
                    fetchData.realmGet$visitDate(),
                    fetchData.realmGet$localTimezone(),
                    fetchData.realmGet$latitude(),
                    fetchData.realmGet$longitude(),
                    getAttributeJsonObject(fetchData));
            // enqueue returns at once, and the outcome reaches responseCallback later through one
            // of the two callbacks.
            call.enqueue(new Callback<SessionResponse>() {
                @Override
                public void onResponse(Call<SessionResponse> call, Response<SessionResponse> response) {
                    checkUploadResponse(response, responseCallback);
                }

                @Override
                public void onFailure(Call<SessionResponse> call, Throwable t) {
                    t.getLocalizedMessage();
                    // onFailure is reached when no HTTP response arrived, and the Throwable is
                    // passed on unchanged.
                    responseCallback.onNetworkFailureCallback(t);
                }
            });
        }
    }

    //api integration for scene data post
    void uploadSceneData(StartSceneDataModel startSceneDataModel, ResponseCallback responseCallback) {
        Config.getURIV1(PreferenceManager.getInstance(_con).getPrefixIndex(0), ApiConstant.startSessionUrl);
        GetDataService apiInterface = RetrofitClientInstance.getClient(prefixIndex).create(GetDataService.class);

        // The sensor data file goes as the multipart part "sensorData" under its own file name.
        // The file is read only when the request body is written, so a missing file surfaces there
        // as an I/O failure.
        File imageFile = new File(startSceneDataModel.realmGet$sensorDataFilePath());
        RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("sensorData", imageFile.getName(), photoBody);

        // Each text field is its own multipart part. Values joined with "" become text, so an int
        // 3 is sent as "3" and a null as "null".
        Call<SessionResponse> call = apiInterface.requestCreateScene(
                RequestBody.create(MediaType.parse("multipart/form-data"), PreferenceManager.getInstance(_con).getAuthtoken()),
                RequestBody.create(MediaType.parse("multipart/form-data"), startSceneDataModel.realmGet$sceneUId()),
                RequestBody.create(MediaType.parse("multipart/form-data"), startSceneDataModel.realmGet$sessionUid()),
                RequestBody.create(MediaType.parse("multipart/form-data"), startSceneDataModel.realmGet$sceneCaptureTime()),
                RequestBody.create(MediaType.parse("multipart/form-data"), startSceneDataModel.realmGet$sceneType() + ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), startSceneDataModel.realmGet$sceneSubType() + ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), startSceneDataModel.realmGet$imageCount() + ""),
                RequestBody.create(MediaType.parse("multipart/form-data"), startSceneDataModel.realmGet$outletCode() + ""),
                photo
        );

        call.enqueue(new Callback<SessionResponse>() {
            @Override
            public void onResponse(Call<SessionResponse> call, Response<SessionResponse> response) {
                checkUploadResponse(response, responseCallback);
            }

            @Override
            public void onFailure(Call<SessionResponse> call, Throwable t) {
                t.getLocalizedMessage();
                responseCallback.onNetworkFailureCallback(t);
            }
        });

    }

    //api integration for scene image post
    void uploadSceneImages(List<SceneImageDataModel> sceneImageDataModel, ResponseCallback responseCallback) {
        // imagesCount counts the images of this batch that have answered, by a response or a
        // failure, and imageFailed tells whether any of them failed. Both are reset here because
        // the singleton reuses the fields for every batch.
        imagesCount = 0;
        imageFailed = false;
        // The try covers only building and enqueueing the requests. Answers arrive later in the
        // callbacks, outside it.
        try {
            //call for every image
            for (int i = 0; i < sceneImageDataModel.size(); i++) {

                // A service and client are built for each image. An empty list sends nothing and
                // never calls responseCallback.
                Config.getURIV1(PreferenceManager.getInstance(_con).getPrefixIndex(0), ApiConstant.startSessionUrl);
                GetDataService apiInterface = RetrofitClientInstance.getClient(prefixIndex).create(GetDataService.class);
                // imageUId is captured for each iteration, so every callback reports the uid of
                // its own image and not the last one in the list.
                String imageUId = sceneImageDataModel.get(i).realmGet$imageUId();
                File imageFile = new File(sceneImageDataModel.get(i).realmGet$imagePath());
                RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                MultipartBody.Part photo = MultipartBody.Part.createFormData("imageFile", imageFile.getName(), photoBody);

                // Besides the image's stored fields, the sixth text part is the current time in
                // epoch milliseconds when the request is built. The image file goes as the part
                // "imageFile".
                Call<SessionResponse> call = apiInterface.requestUploadSceneImage(
                        RequestBody.create(MediaType.parse("multipart/form-data"), PreferenceManager.getInstance(_con).getAuthtoken()),
                        RequestBody.create(MediaType.parse("multipart/form-data"), sceneImageDataModel.get(i).realmGet$sessionUid()),
                        RequestBody.create(MediaType.parse("multipart/form-data"), sceneImageDataModel.get(i).realmGet$sceneUid()),
                        RequestBody.create(MediaType.parse("multipart/form-data"), sceneImageDataModel.get(i).realmGet$imageUId()),
                        RequestBody.create(MediaType.parse("multipart/form-data"), sceneImageDataModel.get(i).realmGet$imageCaptureTime()),
                        RequestBody.create(MediaType.parse("multipart/form-data"), System.currentTimeMillis() + ""),
                        RequestBody.create(MediaType.parse("multipart/form-data"), sceneImageDataModel.get(i).realmGet$outletCode()),
                        RequestBody.create(MediaType.parse("multipart/form-data"), sceneImageDataModel.get(i).realmGet$imageSerial() + ""),
                        RequestBody.create(MediaType.parse("multipart/form-data"), sceneImageDataModel.get(i).realmGet$imageData()),
                        photo
                );

                // Each image has its own callback: a success is reported per image, with its uid,
                // and a failure once, when the last image of the batch has answered.
                call.enqueue(new Callback<SessionResponse>() {
                    @Override
                    public void onResponse(Call<SessionResponse> call, Response<SessionResponse> response) {

                        // imagesCount counts answers, not successes. It is bumped before the check
                        // so the last answer sees size == imagesCount.
                        imagesCount++;
                        // Example with three images. uid1 succeeds: onSuccessCallback(uid1), count
                        // 1. uid2 fails: count 2, imageFailed set, nothing reported. uid3
                        // succeeds: onSuccessCallback(uid3), count 3 equals size, and since
                        // imageFailed is set, onNetworkFailureCallback follows.
                        checkUploadResponseForUploadImage(response, responseCallback, sceneImageDataModel.size(), imageUId);
                    }

                    @Override
                    public void onFailure(Call<SessionResponse> call, Throwable t) {
                        imagesCount++;
                        imageFailed = true;
                        // A transport failure is reported here only when it is the last answer.
                        // Otherwise the flag it sets lets the last answer report the batch as
                        // failed.
                        if (sceneImageDataModel.size() == imagesCount)
                            responseCallback.onNetworkFailureCallback(t);
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.getMessage();
            e.printStackTrace();
            Log.v("still", "" + e.getLocalizedMessage());
            // If building a request throws, failure is reported at once with a Throwable that has
            // no message. The images after that one in the list are not sent.
            responseCallback.onNetworkFailureCallback(new Throwable());
        }

    }

    //api integration for session end flag
    boolean endSessionRequest(String sessionUid, String imageCount, ResponseCallback responseCallback) {
        Config.getURIV1(PreferenceManager.getInstance(_con).getPrefixIndex(0), ApiConstant.startSessionUrl);
        GetDataService apiInterface = RetrofitClientInstance.getClient(prefixIndex).create(GetDataService.class);

        // This sends the end time in epoch milliseconds and the literal "true" as the end flag.
        // imageCount + "" sends the text "null" when imageCount is null.
        Call<SessionResponse> call = apiInterface.requestEndSession(
                PreferenceManager.getInstance(_con).getAuthtoken(), sessionUid,
                System.currentTimeMillis() + "", "true", imageCount + "");

        call.enqueue(new Callback<SessionResponse>() {
            @Override
            public void onResponse(Call<SessionResponse> call, Response<SessionResponse> response) {
                checkUploadResponse(response, responseCallback);
            }

            @Override
            public void onFailure(Call<SessionResponse> call, Throwable t) {
                t.getLocalizedMessage();
                responseCallback.onNetworkFailureCallback(t);
            }
        });
        // Returns true once the call is enqueued, before any answer, so the outcome comes only
        // through responseCallback.
        return true;
    }

    //check for upload response
    void checkUploadResponse(Response<SessionResponse> response, ResponseCallback responseCallback) {
        // One Throwable with no message or cause stands for every HTTP-level failure, so callers
        // cannot tell the branches apart by it.
        Throwable t1 = new Throwable();
        // Any 2xx status counts as success. The HTTP reason phrase, not the body, goes to
        // onSuccessCallback.
        if (response.isSuccessful()) {
            responseCallback.onSuccessCallback(response.message());
        } else if (response.code() == Constant.UNAUTHORIZE) {
            // 401 is the only status routed to onSessionExpireCallback. The 500, 502, SSL-message
            // and other branches all call onNetworkFailureCallback and differ only in what they
            // log.
            responseCallback.onSessionExpireCallback(response.message());
        } else if (response.code() == Constant.INTERNAL_SERVER_ERROR) {
            responseCallback.onNetworkFailureCallback(t1);
            Log.v("still", "internal server error on upload");
        } else if (response.code() == Constant.BAD_GATEWAY) {
            responseCallback.onNetworkFailureCallback(t1);
            Log.v("still", "internal server error on upload");
        } else if (response.message().contains("HTTP FAILED: javax.net.ssl.SSLException")) {
            responseCallback.onNetworkFailureCallback(t1);
            Log.v("still", "javax ssl exception");
        } else {
            responseCallback.onNetworkFailureCallback(t1);
        }
        // The status code is logged for every response, whichever branch ran.
        Log.v("still", "response code of every image upload request");
        Log.v("still", response.code() + "");

    }
    //check for upload response for image upload
    void checkUploadResponseForUploadImage(Response<SessionResponse> response, ResponseCallback responseCallback, int size, String imageUId) {
        Throwable t1 = new Throwable();
        if (!response.isSuccessful()) {
            // Set before branching, so the last answer of the batch sees a failure from any
            // earlier image.
            imageFailed = true;
        }
        if (response.isSuccessful()) {
            // A successful image is reported at once with its uid. The batch-level failure is
            // raised only by the last answer.
            responseCallback.onSuccessCallback(imageUId);
            // the last image to answer ends the batch as failed when an earlier one failed
            if (size == imagesCount && imageFailed)
                responseCallback.onNetworkFailureCallback(t1);
        } else if (response.code() == Constant.UNAUTHORIZE) {
            // A non-2xx answer reports nothing unless it is the last, and the last answer's own
            // status picks the callback. For example, with size 2, a 500 then a 401 ends in
            // onSessionExpireCallback.
            if(size==imagesCount)
            responseCallback.onSessionExpireCallback(response.message());
        } else if (response.code() == Constant.INTERNAL_SERVER_ERROR) {
            if(size==imagesCount)
            responseCallback.onNetworkFailureCallback(t1);
            Log.v("still", "internal server error on upload");
        } else if (response.code() == Constant.BAD_GATEWAY) {
            if(size==imagesCount)
            responseCallback.onNetworkFailureCallback(t1);
        }else if (response.message().contains("HTTP FAILED: javax.net.ssl.SSLException")) {
            if(size==imagesCount)
            responseCallback.onNetworkFailureCallback(t1);

        } else if (size == imagesCount) {
            // Any other status, for example 404, reports failure only when it is the last answer.
            responseCallback.onNetworkFailureCallback(t1);
        }

        Log.v("still", "response code of every image upload request");
        Log.v("still", response.code() + "");

    }
}

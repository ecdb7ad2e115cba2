/*
 * Holds the server path pieces, endpoint names and form-field keys that the network code shares.
 * The static URI builders join a server prefix chosen by position with one of three directory
 * constants and an endpoint name. GetDataService uses the same constants inside its annotations,
 * which need compile-time constants. Nested classes group the field keys by request. Key case
 * differs between groups (RQ_KEY.LATITUDE is "Latitude", REQ_CREATE_SESSION.LATITUDE is
 * "latitude"), so the group a call uses decides the name the server receives.
 */
package com.nordano.ired.common.network;

import android.text.TextUtils;

public class Config {
    /**
     * Public because GetDataService puts it in front of every endpoint path; the leading slash
     * makes Retrofit resolve those paths from the host root of the base URL, dropping any path the
     * base URL has.
     */
    public static final String PORT_DIR_V1 = "/controllers/consumer/";
    /**
     * Private and read only by getURIV2; the trailing slash lets an endpoint name be appended
     * directly.
     */
    private static final String PORT_DIR_V2 = "/controllers/consumerV2/";
    private static final String IBEACON_BASE_URL = "/controllers/";
    /**
     * Endpoint names carry no leading slash; each directory constant ends in one, so joining the
     * two gives exactly one separator.
     */
    public static final String LOGIN = "user/login";
    public static final String LOGOUT = "user/logout";
    public static final String WS_USER_FORGOTPASSWORD = "user/forgotpassword";
    public static final String WS_USER_HOME = "user/home";
    public static final String WS_USER_REGISTRATION = "user/registration";
    public static final String WS_LOCATION_SEARCH = "location/search";
    public static final String WS_UPLOAD_LOCATIONIMAGE = "upload/locationImage";
    public static final String WS_USER_PROFILE = "user/profile";
    public static final String WS_USER_RESETPASSWORD = "user/resetPassword";
    public static final String GET_SALES_HIERARCHY_LIST = "info/getSalesHierarchy";
    public static final String GET_OUTLETS_SALES_HIERARCHY_LIST = "info/getOutletDetail";
    public static final String GET_OUTLET_LIST_FROM_IBEACON = "syncData/info/getLocationDetail";




    public static final String LAST_UPDATED_TIME_STAMP = "lastUpdatedTimestamp";

    public static final String GET_UUID_LIST = "FactoryFit/IbeaconUUID/Search";

    public static final String AUTHTOKEN = "authToken";
    public static final String BDTOKEN = "bdToken";

    /**
     * Builds the URL by plain concatenation: for LOGIN it gives the prefix for serverURLPosition
     * followed by "/controllers/consumer/user/login". Nothing trims slashes, so a prefix that ends
     * in "/" yields "//" at the join.
     */
    public static String getURIV1(int serverURLPosition, String url) {
        return UrlPrefixUtils.getServerURL(serverURLPosition) + PORT_DIR_V1 + url;
    }

    public static String getURIV2(int serverURLPosition, String url) {
        return UrlPrefixUtils.getServerURL(serverURLPosition) + PORT_DIR_V2 + url;
    }

    /**
     * Joins in the same way under "/controllers/", e.g. GET_UUID_LIST gives prefix +
     * "/controllers/FactoryFit/IbeaconUUID/Search".
     */
    public static String getIBeaconUrl(int serverURLPosition, String url) {
        return UrlPrefixUtils.getServerURL(serverURLPosition) + IBEACON_BASE_URL + url;
    }

    /**
     * Returns true only when the text equals the server's permission-denied sentence, ignoring
     * case. Null, empty text or any other wording, including extra spaces, returns false.
     */
    public static boolean noPermission(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            if (errorMessage.equalsIgnoreCase("You do not have permission to view this directory or page.")) {
                return true;
            }
        }
        return false;
    }

    // Session Related constants
    public static final class REQ_CREATE_SESSION {
        /**
         * GetDataService.requestCreateSession takes its field names from this group, except the
         * token, which it sends under RQ_KEY.AUTHTOKEN ("AuthToken").
         */
        public static final String SESSION_UID = "sessionUid";
        public static final String AUTH_TOKEN = "authToken";
        public static final String SESSION_START_TIME = "sessionStartTime";
        public static final String OUTLETCODE = "outletCode";
        public static final String VISIT_DATE = "visitDate";
        public static final String LOCAL_TIME_ZONE = "localTimezone";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitue";
        public static final String ATTRIBUTES = "attributes";
        public static final String CLIENT_REFERENCE_ID = "clientReferenceId";
    }

    /**
     * GetDataService.requestEndSession sends all five of these keys as form fields.
     */
    public static final class REQ_END_SESSION{
        public static final String AUTH_TOKEN = "authToken";
        public static final String SESSION_UID = "sessionUid";
        public static final String SESSION_END_TIME = "sessionEndTime";
        public static final String ABORTED = "aborted";
        public static final String TOTAL_IMAGE_COUNT="imageCount";
    }

    /**
     * GetDataService.requestCreateScene names its multipart parts with string literals equal to
     * these values rather than with the constants, so renaming a value here does not change that
     * request.
     */
    public static final class REQ_CREATE_SCENE{
        public static final String AUTH_TOKEN="authToken";
        public static final String SCENE_UID="sceneUid";
        public static final String SESSION_UID="sessionUid";
        public static final String SCENE_CAPTURE_TIME = "sceneCaptureTime";
        public static final String SCENE_TYPE = "sceneType";
        public static final String SCENE_SUB_TYPE = "sceneSubType";
        public static final String OUTLET_CODE = "outletCode";
        public static final String IMAGE_COUNT = "imageCount";
        public static final String SENSOR_DATA = "sensorData";

    }

    //uploaded image columns constants
    public static final class REQ_UPLOAD_SCENE_IMAGE{
        /**
         * Column names beside TABLE_NAME. Several share a string with the request keys below, e.g.
         * COLUMN_OUTLET_CODE and outletCode are both "outletCode", so only the constant name tells
         * them apart.
         */
        public static final String COLUMN_ID="Id";
        public static final String COLUMN_SCENE_TYPE_CATEGORY="sceneTypeCategory";
        public static final String COLUMN_SCENE_TYPE_ID="sceneTypeId";
        public static final String COLUMN_SESSION_UID="sessionUid";
        public static final String COLUMN_SCENE_UID="sceneUid";
        public static final String COLUMN_IMAGE_PATH="imagePath";
        public static final String COLUMN_IMAGE_UID="imageUid";
        public static final String COLUMN_IS_UPLOADED="isUploaded";
        public static final String COLUMN_SCENE_DATE_TIME="sceneDateTime";
        public static final String COLUMN_OUTLET_CODE="outletCode";
        public static final String COLUMN_IMAGE_SERIAL="imageSerial";
        public static final String TABLE_NAME="SceneImageData";

        /**
         * Interface fields are implicitly public static final, so the modifiers written here
         * change nothing.
         */
        public interface Attributes{
            public static final String IMAGE_UID = "imageUid";
            public static final String IMAGE_ID = "imageId";
            public static final String LATITUDE = "latitude";
            public static final String LONGITUDE="longitude";
            public static final String IMAGE_CAPTURE_TIME = "imageCaptureTime";
            public static final String SCREEN_ROTATION_AUTO = "screenRotationAuto";
            public static final String CAMERA_ORIENTATION = "cameraOrientation";
            public static final String IMAGE_ATTRIBUTES = "imageAttributes";
            public static final String IMAGE_VARIANCE ="imageVariance";
        }

        public static final String imageCaptureTime="imageCaptureTime";
        public static final String imageUploadTime="imageUploadTIme";
        public static final String outletCode="outletCode";
        public static final String imageSerial="imageSerial";
        public static final String imageAttributes="imageAttributes";

    }

    /**
     * Keys for GetDataService.userSignUp; the server receives them with exactly this mixed casing.
     */
    public static final class SIGN_UP_RQ_KEY {
        public static final String FIRSTNAME = "FirstName";
        public static final String LASTNAME = "LastName";
        public static final String PRIMARYEMAIL = "PrimaryEmail";
        public static final String PASSWORD = "Password";
        public static final String USERNAME = "UserName";
        public static final String ISACTIVE = "IsActive";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String LANGUAGE = "language";
        public static final String FILE = "file";
    }

    /**
     * Shared by several requests; these keys are capitalized ("Latitude", "AuthToken"), while the
     * session groups use lowercase names.
     */
    public static final class RQ_KEY {
        public static final String EMAIL = "Email";
        public static final String PASSWORD = "Password";
        public static final String PAGENO = "pageNo";
        public static final String LATITUDE = "Latitude";
        public static final String LONGITUDE = "Longitude";
        public static final String AUTHTOKEN = "AuthToken";
        public static final String SCENE_UID = "sceneUid";
        public static final String LASTSENTON = "LastSentOn";
        public static final String SESSION_UID = "sessionUid";
    }

    /**
     * Form keys for getLoginData; AppInfo is sent as one string, so the caller must encode any
     * structure in it before the call.
     */
    public static final class LOGIN_RQ_KEY {
        public static final String EMAIL = "Email";
        public static final String PASSWORD = "Password";
        public static final String LANGUAGE = "language";
        public static final String APPINFO = "AppInfo";
    }

    public static final class SALES_HIERARCHY_RQ_KEY {
        public static final String SALES_OFFICE_CODE = "SalesOfficeCode";
        public static final String SALES_GROUP_CODE = "SalesGroupCode";
        public static final String SALES_TERRITORY_CODE = "SalesTerritoryCode";
    }

    /**
     * Endpoint names under PORT_DIR_V1. sessionResult has positional placeholders, so
     * String.format(sessionResult, token, uid) puts the token first and the session id second.
     * sceneType stops at "authToken=" and needs the token appended to it.
     */
    public static final String startSessionUrl="sessionirsurvey/start";
    public static final String endSessionUrl="sessionirsurvey/endRequest";
    public static final String startSceneUrl="sessionirsurvey/startScene";
    public static final String sceneResult="sessionirsurvey/sceneResult";
    public static final String uploadSceneUrl="sessionirsurvey/uploadImage";
    public static final String sessionResult="sessionirsurvey/sessionResult?authToken=%1$s&sessionUid=%2$s";
    public static final String sceneType="sessionirsurvey/sceneTypes?authToken=";


}

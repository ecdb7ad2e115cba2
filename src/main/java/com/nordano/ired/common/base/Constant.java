/*
 * Shared constants for the app: fixed strings, limits and flags, plus nested interfaces that group
 * intent extra keys, server error codes, image status labels and scene action names.
 * BaseActivity.displayRetrofitHttpError compares a response code with
 * KnownErrorCodes.SESSION_EXPIRED to decide between restarting at LoginActivity and showing the
 * error body.
 */
package com.nordano.ired.common.base;

/**
 * Constant class
 */
public class Constant {


    public static final String NO_PERMISSION = "You do not have permission to view this directory or page.";
    public static final String SESSION_EXPIRED_ACTION = "com.ebestiot.action.SESSION_EXPIRED";
    public static final String COOLER = "Cooler";
    public static final String AMBIENT = "Ambient";
    /**
     * COOLER_ID and AMBIENT_ID are strings while COOLER_SUB_TYPE_ID is an int, so comparisons need
     * the matching type: "1".equals(1) is false because the int boxes to an Integer.
     */
    public static final String COOLER_ID = "1";
    public static final String AMBIENT_ID = "2";
    public static final int COOLER_SUB_TYPE_ID = 1;

    public static final boolean LOCATION_TEST_ENABLE = false;
    public static final String TOKEN_NOT_VALID = "Token not valid";
    public static final float HOME_LOCATION_3500DISTANCE_UPDATE = 3500.0f;
    public static final long HOME_LAST_UPDATE_MINUTES = 15L;
    public static final int BUG_FENDER_CHAR_LIMIT = 500;
    public static final String CONNECTIVITY_CHANGE_ACTION = "ebest_connectivity_change_action";
    public static final int MAX_SCENE = 10;
    public static final String LOCAL_IMAGE_PREFIX = "file://";


    /**
     * Fields declared in an interface are implicitly public static final, so these and the groups
     * below are plain constants read as Constant.BundleKeys.SCENE_ID.
     */
    public interface BundleKeys {
        String KEY_EXIT = "key_exit";
        String SCENE_NAME = "scene_name";
        String SCENE_ID = "scene_id";
        String STATUS = "status";
        String SESSION_ID = "session_id";
        String NEW_SESSION_ID = "new_session_id";
        String OLD_SESSION_ID = "old_session_id";
    }

    /**
     * Logs out from app when error code is 401
     */
    public interface KnownErrorCodes {
        /**
         * A 401 response makes BaseActivity show the session timeout toast and clear the task back
         * to LoginActivity; any other code is logged and toasted with its error body instead.
         */
        int SESSION_EXPIRED = 401;
        int UUID_EXIST = 1505;
    }

    public interface ImageStatus {
        String PROCESSING = "Processing";
        String UPLOADED = "Uploaded";
        String PROCESSED = "Processed";
        String UPLOADING = "Uploading";
        String STORED = "Stored";
    }

    public interface SceneActions {
        String START_SESSION = "start_session";
        String AUTO_LOGIN = "auto_login";
        String AUTO_LOGIN_FAIL = "auto_login_fail";
        String END_SESSION = "end_session";
        String DATA_UPLOADED = "data_uploaded";
        String UPLOAD_IMAGE = "upload_image";
        String IMAGE_UPLOADED = "image_uploaded";
        String DUPLICATE_SESSION_UID = "duplicate_session_uid";
    }
}

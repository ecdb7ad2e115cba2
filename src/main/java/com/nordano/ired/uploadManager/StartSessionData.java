/*
 * Column names of the stored start-session record, plus the JSON keys inside its attributes
 * string. ApiCallsUploadImage.getAttributeJsonObject reads all six Attributes keys from the stored
 * string and copies them into the attributes field sent when a session is created.
 */
package com.nordano.ired.uploadManager;

public class StartSessionData {
    public static final String TABLE_NAME = "StartSessionData";
    public static final String COLUMN_ID = "Id";
    public static final String COLUMN_IS_UPLOADED = "isUploaded";
    public static final String COLUMN_DELETE = "deleteSession";
    public static final String COLUMN_SESSION_UID = "sessionUid";
    public static final String COLUMN_SESSION_START_TIME = "sessionStartTime";
    public static final String COLUMN_CLIENT_REF_ID = "clientReferenceIid";
    public static final String COLUMN_OUTLET_NUMBER = "outletNumber";
    public static final String COLUMN_VISIT_DATE = "visitDate";
    public static final String COLUMN_LOCAL_TIME_ZONE = "localTimezone";
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_LONGITUDE = "longitude";
    public static final String COLUMN_ATTRIBUTES = "attributes";


    /**
     * Each key is read with JSONObject.get, so a key absent from the stored string stops the copy
     * and drops it and every later key.
     */
    public interface Attributes {
        public static final String DEVICE_NAME = "deviceName";
        public static final String DEVICE_MODEL = "deviceModel";
        public static final String DEVICE_OS_VERSION = "osVersion";
        public static final String DEVICE_CAMERA_MANUFACTURER = "cameraManufacturer";
        public static final String DEVICE_CAMERA_MODEL = "cameraModel";
        public static final String DEVICE_CAMERA_RESOLUTION = "cameraResolution";
    }
}

/*
 * Relative endpoint paths, and every request here passes startSessionUrl to Config.getURIV1 before
 * building its client.
 */
package com.nordano.ired.uploadManager;

public class ApiConstant {
    private static final String TAG = "ApiConstant";
    public static String startSessionUrl="sessionirsurvey/start";
     public static String endSessionUrl="sessionirsurvey/endRequest";
    public static String startSceneUrl = "sessionirsurvey/startScene";
    public static String uploadSceneUrl = "sessionirsurvey/uploadImage";
}

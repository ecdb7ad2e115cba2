package com.nordano.ired.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONObject;

/**
 * The app and device description sent with the login request.
 */
public class AppInfoUtils {

    /**
     * If the package cannot be read, the keys put before the failure are still returned.
     */
    public static String getJsonString(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            jsonObject.put("packageName", context.getPackageName());
            jsonObject.put("versionName", packageInfo.versionName);
            jsonObject.put("versionCode", packageInfo.versionCode);
            jsonObject.put(SessionConstants.StartSessionDataAttributes.DEVICE_NAME, Build.MANUFACTURER);
            jsonObject.put(SessionConstants.StartSessionDataAttributes.DEVICE_MODEL, Build.MODEL);
            jsonObject.put(SessionConstants.StartSessionDataAttributes.DEVICE_OS_VERSION, SystemUtils.getAndroidVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}

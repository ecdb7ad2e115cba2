// Stand-in for the permission library's CheckPermission: checks and requests runtime permissions.
package com.insigmainc.permissionutil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CheckPermission {
    private static final int REQUEST_PERMISSIONS = 4401;
    /** Used when the caller passes null: the app needs location only. */
    private static final String[] APP_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Activity mActivity;
    private final String[] mPermissions;
    private final CPCallback mCallback;

    public CheckPermission(Activity activity, String[] permissions, CPCallback callback) {
        mActivity = activity;
        mPermissions = permissions != null ? permissions : APP_PERMISSIONS;
        mCallback = callback;
    }

    /** Calls isGranted() at once when all are granted, else requests the missing ones. */
    public void IsPermissionsGranted() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            mCallback.isGranted();
        } else {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    /** Nothing here is started for a result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            mCallback.isGranted();
        } else {
            mCallback.onStopApp();
        }
    }
}

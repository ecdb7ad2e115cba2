// Stand-in for the permission library's CPCallback.
package com.insigmainc.permissionutil;

public interface CPCallback {
    void isGranted();

    void onStopApp();
}

package com.nordano.ired.uploadManager;

/**
 * Reports the outcome of an upload request. An image batch may call it once per image.
 */
public interface ResponseCallback {
    public void onSuccessCallback(String message);

    public void onSessionExpireCallback(String message);

    public void onNetworkFailureCallback(Throwable t);

}

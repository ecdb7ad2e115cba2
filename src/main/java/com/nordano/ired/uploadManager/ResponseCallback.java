package com.nordano.ired.uploadManager;

/**
 * Reports the outcome of an upload request. An image batch reports each image's success, with
 * the image's uid as the message, and any failure once, after its last image has answered.
 */
public interface ResponseCallback {
    public void onSuccessCallback(String message);

    public void onSessionExpireCallback(String message);

    public void onNetworkFailureCallback(Throwable t);

}

/*
 * Key names for session data, grouped into device and camera attributes sent at session start and
 * attributes attached to each scene image. Interface fields are implicitly public static final.
 */
package com.nordano.ired.utils;

public class SessionConstants {
    public interface StartSessionDataAttributes {
        String DEVICE_MODEL = "deviceModel";
        String DEVICE_NAME = "deviceName";
        String DEVICE_OS_VERSION = "osVersion";
        String DEVICE_CAMERA_MANUFACTURER = "cameraManufacturer";
        String DEVICE_CAMERA_MODEL = "cameraModel";
        String DEVICE_CAMERA_RESOLUTION = "cameraResolution";
    }

    public interface SceneImageDataAttributes {
        String IMAGE_VARIANCE = "imageVariance";
        String CAMERA_ORIENTATION = "cameraOrientation";
        String SCREEN_ROTATION_AUTO = "screenRotationAuto";
    }
}

/*
 * Plain data holder for a camera capture reply: scene ids, a success flag, and an array of Data
 * entries, each with an image number, capture time, file path and an ImageAttributes record of
 * text values.
 */
package com.nordano.ired.feedback.model;

public class CameraResponse
{
    public String sceneUid;
    public String sceneTypeId;
    public boolean success;
    public Data[] data;

    public static class Data
    {
        public int imageNumber;
        public long captureTime;
        public String filePath;
        public ImageAttributes imageAttributes;
    }

    public class ImageAttributes
    {
        public String imageVariance;
        public String cameraOrientation;
        public String screenRotationAuto;
        public String latitude;
        public String longitude;
    }
}

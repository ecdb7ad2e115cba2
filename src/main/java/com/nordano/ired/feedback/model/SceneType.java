/*
 * Gson model of a scene type, with each field mapped from a capitalized JSON key, for example
 * SceneId to sceneTypeId.
 */
package com.nordano.ired.feedback.model;

import com.google.gson.annotations.SerializedName;

public class SceneType {

    @SerializedName("SceneId")
    public String sceneTypeId;

    @SerializedName("SceneTypeName")
    public String name;

    @SerializedName("CaptureCount")
    public int captureCount;

    @SerializedName("SceneTypeCategory")
    public String sceneTypeCategory;
}

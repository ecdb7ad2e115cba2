/*
 * Mutable state for one scene, with a start timestamp that decides when to stop asking for its
 * result.
 */
package com.nordano.ired.feedback.model;

import com.nordano.ired.database.model.SceneImageDataModel;

import java.util.List;

// Holds a scene's ids, status and its captured images
public class SceneItem {
    public String sceneId;
    public List<SceneImageDataModel> sceneImageItems;
    public boolean noResult;
    public String sceneTypeCategory;
    public String sceneStatus;
    public boolean processed;
    public boolean gettingResult;
    public String sceneUid;
    public String sceneTitle;
    public long startResultApiTime;

    public boolean stopResultApi() {
        // True only once startResultApiTime is positive and more than 60,000 ms have passed. For
        // example, a start of 10,000 and a current time of 70,001 gives true; a start of 0 never
        // does.
        return startResultApiTime > 0 && (System.currentTimeMillis() - startResultApiTime) > (1000 * 60);
    }
}

/*
 * Supplies the scene details labels from the shared Language instance, passing each key together
 * with an English fallback text.
 */
package com.nordano.ired.feedback.model;

import com.nordano.ired.language.Language;

public class SceneDetailsViewModel {

    private Language mLanguage;

    public SceneDetailsViewModel() {
        mLanguage = Language.getInstance();
    }

    public String getSceneUploadedLabel() {
        // The uploaded and processed defaults end with a space so that a value can follow
        // directly.
        return mLanguage.get("SceneUploaded", "Scene Uploaded: ");
    }

    public String getSceneProcessedLabel() {
        return mLanguage.get("SceneProcessed", "Scene Processed: ");
    }

    public String getScenePartialResultLabel() {
        return mLanguage.get("PartialResult", "(Partial Result)");
    }

    public String getSummaryNotAvailableLabel() {
        return mLanguage.get("SummaryWillBeAvailableAfterAllScenesProcessed", "Summary will be available after all scenes processed");
    }
}

/*
 * Gives the outlet feedback screen its localized labels and outlet details, and passes scene and
 * session saves and lookups to a FeedbackRepository built from the given Context. Label texts come
 * from the shared Language instance, each with an English fallback. The label and outlet getters
 * tolerate a null LocationModel, but saveStartSceneAndImageData and saveStartSessionData read its
 * location code directly and so need one. The in-memory scene list grows through addScene and
 * getSceneItemFromDb, and onDestroy is passed on to the repository.
 */
package com.nordano.ired.feedback.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nordano.ired.feedback.FeedbackRepository;
import com.nordano.ired.home.model.LocationModel;
import com.nordano.ired.language.Language;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

public class FeedbackViewModel {

    protected Language mLanguage;
    private FeedbackRepository mFeedbackRepository;
    private LocationModel mLocationModel;
    private List<SceneItem> mSceneList = new ArrayList<>();

    public FeedbackViewModel(Context context, LocationModel locationModel) {
        mLanguage = Language.getInstance();
        mFeedbackRepository = new FeedbackRepository(context);
        mLocationModel = locationModel;
    }

    /**
     * Uses the localized "Feedback" text unless there is a model whose location name is neither
     * null nor empty, in which case that name wins.
     */
    public String getTitle() {
        String title = mLanguage.get("Feedback", "Feedback");
        if (mLocationModel != null && !TextUtils.isEmpty(mLocationModel.realmGet$locationName())) {
            title = mLocationModel.realmGet$locationName();
        }
        return title;
    }

    public String getTakePictureText() {
        return mLanguage.get("TakePicture", "Take Picture");
    }

    public String getFinishText() {
        return mLanguage.get("Finish", "Finish");
    }

    public String getCoolerText() {
        return mLanguage.get("Cooler", "Cooler");
    }

    public String getAmbientText() {
        return mLanguage.get("Ambient", "Ambient");
    }

    /**
     * Returns null when there is no model or the name is null; an empty name is returned as is,
     * unlike in getTitle.
     */
    public String getOutletName() {
        String outletName = null;
        if (mLocationModel != null) {
            if (mLocationModel.realmGet$locationName() != null) {
                outletName = mLocationModel.realmGet$locationName();
            }
        }

        return outletName;
    }

    public String getOutletAddress() {
        String outletAddress = null;
        if (mLocationModel != null) {
            outletAddress = mLocationModel.getAddress();
        }

        return outletAddress;
    }

    /**
     * Without a model the code is "", but a model's own code may still be null.
     */
    public String getOutletCode() {
        String locationCode = "";
        if (mLocationModel != null) {
            locationCode = mLocationModel.realmGet$locationCode();
        }
        return locationCode;
    }

    public String getSalesRep() {
        String salesRep = null;
        if (mLocationModel != null && !TextUtils.isEmpty(mLocationModel.realmGet$locationSalesRep())) {
            // The rep name gets a leading space before it is put into the localized pattern, so
            // with the default "Sales Rep: %s" and rep "A1" the result is "Sales Rep:  A1" with
            // two spaces.
            salesRep = String.format(mLanguage.get("SalesRep", "Sales Rep: %s"), " " + mLocationModel.realmGet$locationSalesRep());
        }

        return salesRep;
    }

    public int getSalesRepVisibility() {
        // Uses the same test as getSalesRep, so the view is GONE exactly when getSalesRep returns
        // null.
        return mLocationModel != null && !TextUtils.isEmpty(mLocationModel.realmGet$locationSalesRep())
                ? View.VISIBLE : View.GONE;
    }

    public List<SceneItem> getSceneList() {
        // Returns the live list, so changes made by callers change this model's list too.
        return mSceneList;
    }

    public void addScene(SceneItem item) {
        mSceneList.add(item);
    }

    public SceneItem saveStartSceneAndImageData(String sessionUid, CameraResponse cameraResponse, SceneType sceneType, String sensorData, int sceneSubType) {
        // The location code comes from the held LocationModel, so this needs a non-null model.
        return mFeedbackRepository.saveStartSceneAndImageData(sessionUid, cameraResponse, sceneType, sensorData, mLocationModel.realmGet$locationCode(), sceneSubType);
    }

    public void saveStartSessionData(String sessionUid) {
        mFeedbackRepository.saveStartSessionData(sessionUid, mLocationModel.realmGet$locationCode());
    }

    public void saveEndSessionData(String sessionUid) {
        mFeedbackRepository.saveEndSessionData(sessionUid);
    }

    public void handleDuplicateSessionUid(String currentSessionUid, String newSessionUid) {
        mFeedbackRepository.handleDuplicateSessionUid(currentSessionUid, newSessionUid);
    }

    public void getSceneResult(String sessionUid, SceneItem sceneItem, Callback<SceneResult> sceneResultCallback) {
        mFeedbackRepository.getSceneResult(sessionUid, sceneItem, sceneResultCallback);
    }

    public void getSceneItemFromDb() {
        // Looks up by getOutletCode, which is "" when there is no model. Each call appends to
        // mSceneList without clearing it, so calling twice adds the loaded items twice.
        List<SceneItem> sceneItemList = mFeedbackRepository.getSceneItemListFromDb(getOutletCode());
        if (!(sceneItemList == null || sceneItemList.isEmpty()))
            mSceneList.addAll(sceneItemList);
    }

    public void onDestroy() {
        mFeedbackRepository.onDestroy();
    }
}

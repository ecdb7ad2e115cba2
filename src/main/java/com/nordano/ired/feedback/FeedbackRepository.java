/*
 * Stores capture sessions, their scenes and each scene's images as Realm records, reads pending
 * scenes back for display, and asks the server for a scene's result. A session begins with
 * saveStartSessionData, which also saves the session uuid in preferences as the last active one.
 * saveStartSceneAndImageData then writes one image record per captured frame and one scene record,
 * all linked by a newly generated scene uid and the session uid. saveEndSessionData writes the
 * closing record and clears the last active uuid. Each insert takes its numeric key as the stored
 * maximum plus one, inside its own write transaction. Result requests are kept in a list so
 * onDestroy can cancel them.
 */
package com.nordano.ired.feedback;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.nordano.ired.common.base.Constant;
import com.nordano.ired.common.manager.PreferenceManager;
import com.nordano.ired.common.network.GetDataService;
import com.nordano.ired.common.network.RetrofitClientInstance;
import com.nordano.ired.database.model.EndSessionDataModel;
import com.nordano.ired.database.model.SceneImageDataModel;
import com.nordano.ired.database.model.StartSceneDataModel;
import com.nordano.ired.database.model.StartSessionDataModel;
import com.nordano.ired.feedback.model.CameraResponse;
import com.nordano.ired.feedback.model.SceneItem;
import com.nordano.ired.feedback.model.SceneResult;
import com.nordano.ired.feedback.model.SceneType;
import com.nordano.ired.language.Language;
import com.nordano.ired.utils.SystemUtils;
import com.nordano.ired.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class FeedbackRepository {

    /**
     * Used only to reach PreferenceManager for location, auth token, server prefix and the last
     * active session uuid.
     */
    private Context mContext;
    private Language mLanguage;

    /**
     * getSceneResult appends every call it starts and nothing removes them, so the list also holds
     * calls that have already finished.
     */
    private ArrayList<Call<SceneResult>> mCallList = new ArrayList<>();

    public FeedbackRepository(Context context) {
        this.mContext = context;
        mLanguage = Language.getInstance();
    }

    /**
     * Builds a session-start record from the uuid, the current time and date, the default time
     * zone, the stored location and the device attributes, then inserts it. The last active uuid
     * is saved after the try/catch, so it is recorded even when the Realm write throws.
     */
    public void saveStartSessionData(final String uuid, String outletCode) {

        final StartSessionDataModel dataModel = new StartSessionDataModel();
        dataModel.realmSet$sessionUid(uuid);

        // Start time is stored as epoch milliseconds in string form.
        dataModel.realmSet$sessionStartTime(String.valueOf(System.currentTimeMillis()));

        dataModel.realmSet$visitDate(Utils.getCurrentDate());
        dataModel.realmSet$clientReferenceIid("");
        dataModel.realmSet$outletNumber(outletCode);
        // Stores a time zone ID such as "Europe/Berlin", not an offset.
        dataModel.realmSet$localTimezone(TimeZone.getDefault().getID());

        // Location comes from whatever was last saved in preferences; nothing is fetched here.
        String latitude = PreferenceManager.getInstance(mContext).getLatitude();
        Log.i(FeedbackRepository.class.getSimpleName(), "latitude: " + latitude);
        String longitude = PreferenceManager.getInstance(mContext).getLongitude();
        Log.i(FeedbackRepository.class.getSimpleName(), "longitude: " + longitude);

        dataModel.realmSet$latitude(latitude);
        dataModel.realmSet$longitude(longitude);

        dataModel.realmSet$attributes(getAttributes());

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            // max() returns null while the table is empty, so the first session gets id 1; with
            // stored ids up to 7 the next is 8. The max is read inside the write transaction, so
            // no other writer can insert between reading it and copying the record.
            Number currentIdNum = realm.where(StartSessionDataModel.class).max("sessionId");
            long nextId;
            if (currentIdNum == null) {
                nextId = 1;
            } else {
                // adding 1 to the value
                nextId = currentIdNum.intValue() + 1;
            }

            dataModel.realmSet$sessionId(nextId);

            realm.copyToRealm(dataModel);
            realm.commitTransaction();

            // The instance is closed here and in the catch, so it is released on both the success
            // path and the failure path.
            realm.close();

            Log.v("still", "added new session");

        } catch (Exception e) {
            e.printStackTrace();
            realm.close();
        }

        // Runs whether or not the insert succeeded.
        PreferenceManager.getInstance(mContext).setLastActiveSessionUuid(uuid);

    }

    /**
     * Returns a JSON string with the device manufacturer, model and OS version name; the three
     * camera keys are always present with empty strings.
     */
    private String getAttributes() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceName", Build.MANUFACTURER);
            jsonObject.put("deviceModel", Build.MODEL);
            jsonObject.put("osVersion", SystemUtils.getAndroidVersionName());
            jsonObject.put("cameraManufacturer", "");
            jsonObject.put("cameraModel", "");
            jsonObject.put("cameraResolution", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Writes one image record per entry in cameraResponse.data, then one scene record, and returns
     * a SceneItem carrying the image models, the scene title and a localized "Stored" status. Each
     * image has its own transaction, so a failed insert is logged and the loop continues; that
     * model is still added to the returned item. cameraResponse.data must not be null.
     */
    public SceneItem saveStartSceneAndImageData(String sessionId, CameraResponse cameraResponse, SceneType sceneType,
                                                String sensorData,
                                                String storeCode, int sceneSubType) {


        // Get data and save in realm
        SceneItem sceneItem = new SceneItem();
        int length = cameraResponse.data.length;
        sceneItem.sceneImageItems = new ArrayList<>();

        // One scene uid is shared by every image row and the scene row; getSceneItemListFromDb
        // joins them on it.
        sceneItem.sceneUid = Utils.getGUID();
        sceneItem.sceneId = sceneType.sceneTypeId;
        sceneItem.sceneTypeCategory = sceneType.sceneTypeCategory;

        for (int i = 0; i < length; i++) {
            CameraResponse.Data data = cameraResponse.data[i];
            SceneImageDataModel dataModel = new SceneImageDataModel();
            dataModel.realmSet$sceneUid(sceneItem.sceneUid);
            dataModel.realmSet$sessionUid(sessionId);
            dataModel.realmSet$sceneTypeId(sceneType.sceneTypeId);

            dataModel.realmSet$imageCaptureTime(data.captureTime + "");
            dataModel.realmSet$sceneTypeCategory(sceneType.sceneTypeCategory);

            dataModel.realmSet$imagePath(data.filePath);
            // Each image gets its own GUID, while imageSerial keeps the camera's image number.
            dataModel.realmSet$imageUId(Utils.getGUID());
            dataModel.realmSet$imageSerial(data.imageNumber);

            dataModel.realmSet$imageData(getImageAttributes(data.imageAttributes));

            dataModel.realmSet$outletCode(storeCode);

            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                // Same max-plus-one rule per image: with a stored max of 10 and three images, the
                // ids are 11, 12 and 13.
                Number currentIdNum = realm.where(SceneImageDataModel.class).max("imageId");
                long nextId;
                if (currentIdNum == null) {
                    nextId = 1;
                } else {
                    // adding 1 to the value
                    nextId = currentIdNum.intValue() + 1;
                }

                dataModel.realmSet$imageId(nextId);

                realm.copyToRealm(dataModel);
                realm.commitTransaction();

                realm.close();

            } catch (Exception e) {
                e.printStackTrace();
                realm.close();
            }

            // copyToRealm leaves this object unmanaged, so it stays readable after the Realm was
            // closed above.
            sceneItem.sceneImageItems.add(dataModel);
        }

        sceneItem.sceneTitle = sceneType.name;
        // Localized "StoredStatus" text, falling back to "Stored".
        sceneItem.sceneStatus = mLanguage.get("StoredStatus", "Stored");

        // Scene Data
        StartSceneDataModel startSceneData = new StartSceneDataModel();
        startSceneData.realmSet$sessionUid(sessionId);

        startSceneData.realmSet$sceneUId(sceneItem.sceneUid);
        // The scene time is when this method runs, not an image capture time.
        startSceneData.realmSet$sceneCaptureTime(System.currentTimeMillis() + "");
        startSceneData.realmSet$imageCount(cameraResponse.data.length);
        // A category equal to Constant.COOLER (ignoring case) maps to COOLER_ID; any other
        // category maps to AMBIENT_ID. The chosen constant must parse as an int.
        // getSceneItemListFromDb reverses this mapping.
        startSceneData.realmSet$sceneType(Integer.parseInt(sceneType.sceneTypeCategory.equalsIgnoreCase(Constant.COOLER) ? Constant.COOLER_ID : Constant.AMBIENT_ID));
        startSceneData.realmSet$sceneSubType(sceneSubType);
        startSceneData.realmSet$outletCode(storeCode);


        startSceneData.realmSet$sensorDataFilePath(sensorData);

        Realm realm = Realm.getDefaultInstance();

        try {
            realm.beginTransaction();
            Number currentIdNum = realm.where(StartSceneDataModel.class).max("sceneId");
            long nextId;
            if (currentIdNum == null) {
                nextId = 1;
            } else {
                // adding 1 to the value
                nextId = currentIdNum.intValue() + 1;
            }

            startSceneData.realmSet$sceneId(nextId);

            realm.copyToRealm(startSceneData);
            realm.commitTransaction();

            realm.close();

        } catch (Exception e) {
            e.printStackTrace();
            realm.close();
        }

        return sceneItem;
    }

    /**
     * Serializes orientation, the auto-rotation flag and the variance into a JSON string;
     * imageAttributes must not be null.
     */
    private String getImageAttributes(CameraResponse.ImageAttributes imageAttributes) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cameraOrientation", imageAttributes.cameraOrientation);
            jsonObject.put("screenRotationAuto", imageAttributes.screenRotationAuto);
            jsonObject.put("imageVariance", imageAttributes.imageVariance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Writes an end-session record with the current time and aborted always set to true, then
     * clears the last active session.
     */
    public void saveEndSessionData(final String sessionUID) {
        EndSessionDataModel dataModel = new EndSessionDataModel();
        dataModel.realmSet$sessionUid(sessionUID);
        dataModel.realmSet$aborted(true);
        dataModel.realmSet$sessionEndTime(String.valueOf(System.currentTimeMillis()));


        Realm realm = Realm.getDefaultInstance();

        try {
            realm.beginTransaction();
            Number currentIdNum = realm.where(EndSessionDataModel.class).max("endSessionId");
            long nextId;
            if (currentIdNum == null) {
                nextId = 1;
            } else {
                // adding 1 to the value
                nextId = currentIdNum.intValue() + 1;
            }

            dataModel.realmSet$endSessionId(nextId);

            realm.copyToRealm(dataModel);
            realm.commitTransaction();

            realm.close();

        } catch (Exception e) {
            e.printStackTrace();
            realm.close();
        }

        // An empty string marks that no session is active; it is set even if the insert failed.
        PreferenceManager.getInstance(mContext).setLastActiveSessionUuid("");

    }

    /**
     * Moves every image, scene and end-session row from oldSessionUid to newSessionUid;
     * StartSessionDataModel rows are not touched. Each table is updated in its own transaction, so
     * a failure in a later table leaves the earlier ones already changed. Tables with no matching
     * rows are skipped.
     */
    public void handleDuplicateSessionUid(String oldSessionUid, String newSessionUid) {
        RealmResults<SceneImageDataModel> imageDataModelRealmResults;
        RealmResults<StartSceneDataModel> startSceneDataModelRealmResults;
        RealmResults<EndSessionDataModel> endSessionDataModelRealmResults;

        Realm realm = Realm.getDefaultInstance();

        imageDataModelRealmResults = realm.where(SceneImageDataModel.class).equalTo("sessionUid", oldSessionUid).findAll();
        if (imageDataModelRealmResults != null && !imageDataModelRealmResults.isEmpty()) {

            try {
                realm.beginTransaction();
                // Bulk setValue on RealmResults must run inside a write transaction, which is why
                // begin and commit wrap it.
                imageDataModelRealmResults.setValue("sessionUid", newSessionUid);
                realm.commitTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        startSceneDataModelRealmResults = realm.where(StartSceneDataModel.class).equalTo("sessionUid", oldSessionUid).findAll();
        if (startSceneDataModelRealmResults != null && !startSceneDataModelRealmResults.isEmpty()) {

            try {
                realm.beginTransaction();
                startSceneDataModelRealmResults.setValue("sessionUid", newSessionUid);
                realm.commitTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        endSessionDataModelRealmResults = realm.where(EndSessionDataModel.class).equalTo("sessionUid", oldSessionUid).findAll();
        if (endSessionDataModelRealmResults != null && !endSessionDataModelRealmResults.isEmpty()) {

            try {
                realm.beginTransaction();
                endSessionDataModelRealmResults.setValue("sessionUid", newSessionUid);
                realm.commitTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        realm.close();
    }

    /**
     * Builds the service for the first stored server prefix and enqueues an asynchronous request,
     * authenticated with the stored token, for this scene and session. The result reaches only the
     * caller's callback; the call is tracked so onDestroy can cancel it.
     */
    public void getSceneResult(String sessionUid, SceneItem sceneItem, Callback<SceneResult> callback) {
        GetDataService getDataService = RetrofitClientInstance.getClient(PreferenceManager.getInstance(mContext).getPrefixIndex(0)).create(GetDataService.class);
        Call<SceneResult> sceneResultCall = getDataService.getSceneResult(
                PreferenceManager.getInstance(mContext).getAuthtoken(),
                sceneItem.sceneUid,
                sessionUid
        );
        sceneResultCall.enqueue(callback);
        mCallList.add(sceneResultCall);
    }

    /**
     * Returns the outlet's scenes that still have images not uploaded, each with only those
     * pending images; scenes with none pending are left out. Example: 4 images, all pending, scene
     * not uploaded gives "Stored"; 4 images with 2 pending gives "Uploading" with 2 image items.
     */
    public List<SceneItem> getSceneItemListFromDb(String outletCode) {
        List<SceneItem> sceneItems = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();

        RealmResults<StartSceneDataModel> startSceneDataModelRealmResults = realm.where(StartSceneDataModel.class).equalTo("outletCode", outletCode).findAll();

        for (StartSceneDataModel startSceneDataModel : startSceneDataModelRealmResults) {

            RealmResults<SceneImageDataModel> imageDataModelRealmResults = realm.where(SceneImageDataModel.class).equalTo("sceneUid", startSceneDataModel.realmGet$sceneUId()).findAll();

            RealmResults<SceneImageDataModel> imageDataModelUpload = realm.where(SceneImageDataModel.class).equalTo("sceneUid", startSceneDataModel.realmGet$sceneUId()).equalTo("isUploaded", false).findAll();

            // Add only those scenes that still have images not uploaded
            if (imageDataModelUpload != null && !imageDataModelUpload.isEmpty()) {
                SceneItem sceneItem = new SceneItem();
                sceneItem.sceneImageItems = new ArrayList<>();
                sceneItem.sceneUid = startSceneDataModel.realmGet$sceneUId();
                // Here sceneId holds the stored cooler/ambient type number, whereas
                // saveStartSceneAndImageData fills it with sceneType.sceneTypeId.
                sceneItem.sceneId = String.valueOf(startSceneDataModel.realmGet$sceneType());
                // Any stored type other than COOLER_ID is reported as AMBIENT.
                sceneItem.sceneTypeCategory = startSceneDataModel.realmGet$sceneType() == Integer.parseInt(Constant.COOLER_ID) ? Constant.COOLER : Constant.AMBIENT;

                for (SceneImageDataModel sceneImageDataModel : imageDataModelUpload) {
                    // Detached copies stay readable after realm.close() below; managed objects
                    // would not.
                    SceneImageDataModel noneManagedObject = realm.copyFromRealm(sceneImageDataModel);
                    sceneItem.sceneImageItems.add(noneManagedObject);
                }

                // "Stored" only when no image of the scene is uploaded yet and the scene record
                // itself is not uploaded; otherwise "Uploading".
                if (imageDataModelRealmResults.size() == imageDataModelUpload.size() && !startSceneDataModel.realmGet$isUploaded()) {
                    sceneItem.sceneStatus = mLanguage.get("StoredStatus", "Stored");
                } else {
                    sceneItem.sceneStatus = mLanguage.get("UploadingStatus", "Uploading");
                }
                sceneItems.add(sceneItem);
            }
        }
        realm.close();

        return sceneItems;
    }

    /**
     * Cancels each tracked call that is not already canceled; the list is not cleared, so calling
     * it twice only skips the canceled calls.
     */
    public void onDestroy() {
        for (Call<SceneResult> call : mCallList) {
            if (!call.isCanceled())
                call.cancel();
        }
    }
}

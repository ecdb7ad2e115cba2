/*
 * A Realm-persisted record keyed by sceneId that stores a scene uid, a session uid and an outlet
 * code. It also holds integer type, subtype and image-count values, a free-form data string, a
 * file path and an upload flag. The realmGet$/realmSet$ methods implement the generated proxy
 * interface over the public fields. Realm's proxy subclass overrides them for managed objects, and
 * the constructor injects the proxy's context.
 */
package com.nordano.ired.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_nordano_ired_database_model_StartSceneDataModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StartSceneDataModel extends RealmObject
        implements com_nordano_ired_database_model_StartSceneDataModelRealmProxyInterface {
    /**
     * Primary key: duplicates are rejected by copyToRealm and merged by copyToRealmOrUpdate.
     */
    @PrimaryKey
    public long sceneId;
    /**
     * Spelled sceneUId with a capital I. Realm derives the column name and the realmGet$sceneUId
     * accessor from it, so renaming it changes the schema.
     */
    public String sceneUId;
    public String sessionUid;
    public String outletCode;
    public String sceneCaptureTime;
    /**
     * imageCount, sceneSubType and sceneType are primitive ints and read as 0 when never set. They
     * cannot hold null.
     */
    public int imageCount;
    public int sceneSubType;
    public int sceneType;
    /**
     * Stored as an opaque string; this class does not parse or validate it.
     */
    public String clientSceneData;
    public String sensorDataFilePath;
    public boolean isUploaded;

    public StartSceneDataModel() {
        // Context injection applies only to Realm-created proxy instances. Objects built with new
        // remain standalone.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the raw field. On a managed object, the proxy override supplies the stored value.
     */
    @Override
    public String realmGet$clientSceneData() {
        return clientSceneData;
    }

    @Override
    public int realmGet$imageCount() {
        return imageCount;
    }

    @Override
    public boolean realmGet$isUploaded() {
        return isUploaded;
    }

    @Override
    public String realmGet$outletCode() {
        return outletCode;
    }

    @Override
    public String realmGet$sceneCaptureTime() {
        return sceneCaptureTime;
    }

    @Override
    public long realmGet$sceneId() {
        return sceneId;
    }

    @Override
    public int realmGet$sceneSubType() {
        return sceneSubType;
    }

    @Override
    public int realmGet$sceneType() {
        return sceneType;
    }

    @Override
    public String realmGet$sceneUId() {
        return sceneUId;
    }

    @Override
    public String realmGet$sensorDataFilePath() {
        return sensorDataFilePath;
    }

    @Override
    public String realmGet$sessionUid() {
        return sessionUid;
    }

    @Override
    public void realmSet$clientSceneData(String clientSceneData) {
        this.clientSceneData = clientSceneData;
    }

    @Override
    public void realmSet$imageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    @Override
    public void realmSet$isUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    @Override
    public void realmSet$outletCode(String outletCode) {
        this.outletCode = outletCode;
    }

    @Override
    public void realmSet$sceneCaptureTime(String sceneCaptureTime) {
        this.sceneCaptureTime = sceneCaptureTime;
    }

    @Override
    public void realmSet$sceneId(long sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public void realmSet$sceneSubType(int sceneSubType) {
        this.sceneSubType = sceneSubType;
    }

    @Override
    public void realmSet$sceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    @Override
    public void realmSet$sceneUId(String sceneUId) {
        this.sceneUId = sceneUId;
    }

    @Override
    public void realmSet$sensorDataFilePath(String sensorDataFilePath) {
        this.sensorDataFilePath = sensorDataFilePath;
    }

    @Override
    public void realmSet$sessionUid(String sessionUid) {
        this.sessionUid = sessionUid;
    }
}

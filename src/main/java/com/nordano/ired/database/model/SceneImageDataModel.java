/*
 * A Realm-persisted record keyed by imageId that links an image to scene and session uid strings
 * and an outlet code. It stores the image both as a data string and as a path, plus a serial
 * number and an upload flag. The realmGet$/realmSet$ methods satisfy the generated proxy interface
 * by reading and writing the public fields directly. When the object is managed, the proxy
 * subclass overrides them to reach the database. The constructor injects context only for such
 * proxies.
 */
package com.nordano.ired.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_nordano_ired_database_model_SceneImageDataModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SceneImageDataModel extends RealmObject
        implements com_nordano_ired_database_model_SceneImageDataModelRealmProxyInterface {
    /**
     * Primary key: inserting another object with the same imageId through copyToRealm throws,
     * while copyToRealmOrUpdate overwrites the stored row.
     */
    @PrimaryKey
    public long imageId;
    public String sceneUid;
    public String sessionUid;
    public String outletCode;
    public String sceneTypeId;
    public String sceneTypeCategory;
    public String imageCaptureTime;
    /**
     * A primitive int, so an unset serial reads as 0 rather than null.
     */
    public int imageSerial;
    public String imageUId;
    /**
     * Both imageData and imagePath are nullable strings, and nothing here requires either one to
     * be set.
     */
    public String imageData;
    public String imagePath;

    /**
     * Defaults to false for new objects until a caller sets it.
     */
    public boolean isUploaded;

    public SceneImageDataModel() {
        // A plain new instance has no Realm context, so this branch runs only for proxies Realm
        // itself creates.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * On an unmanaged object this returns the field. A managed proxy overrides it, so field reads
     * and writes on a managed object bypass the stored values.
     */
    @Override
    public String realmGet$imageCaptureTime() {
        return imageCaptureTime;
    }

    @Override
    public String realmGet$imageData() {
        return imageData;
    }

    @Override
    public long realmGet$imageId() {
        return imageId;
    }

    @Override
    public String realmGet$imagePath() {
        return imagePath;
    }

    @Override
    public int realmGet$imageSerial() {
        return imageSerial;
    }

    @Override
    public String realmGet$imageUId() {
        return imageUId;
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
    public String realmGet$sceneTypeCategory() {
        return sceneTypeCategory;
    }

    @Override
    public String realmGet$sceneTypeId() {
        return sceneTypeId;
    }

    @Override
    public String realmGet$sceneUid() {
        return sceneUid;
    }

    @Override
    public String realmGet$sessionUid() {
        return sessionUid;
    }

    @Override
    public void realmSet$imageCaptureTime(String imageCaptureTime) {
        this.imageCaptureTime = imageCaptureTime;
    }

    @Override
    public void realmSet$imageData(String imageData) {
        this.imageData = imageData;
    }

    @Override
    public void realmSet$imageId(long imageId) {
        this.imageId = imageId;
    }

    @Override
    public void realmSet$imagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public void realmSet$imageSerial(int imageSerial) {
        this.imageSerial = imageSerial;
    }

    @Override
    public void realmSet$imageUId(String imageUId) {
        this.imageUId = imageUId;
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
    public void realmSet$sceneTypeCategory(String sceneTypeCategory) {
        this.sceneTypeCategory = sceneTypeCategory;
    }

    @Override
    public void realmSet$sceneTypeId(String sceneTypeId) {
        this.sceneTypeId = sceneTypeId;
    }

    @Override
    public void realmSet$sceneUid(String sceneUid) {
        this.sceneUid = sceneUid;
    }

    @Override
    public void realmSet$sessionUid(String sessionUid) {
        this.sessionUid = sessionUid;
    }
}

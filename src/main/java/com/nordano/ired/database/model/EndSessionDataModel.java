/*
 * A Realm-persisted record keyed by a long id, holding a uid string, an end-time string, a
 * nullable image count and two boolean flags. Each realmGet$/realmSet$ pair implements the
 * generated proxy interface by reading or writing the matching public field. On a managed
 * instance, Realm's generated proxy subclass overrides those accessors so that values go through
 * the database instead.
 */
package com.nordano.ired.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_nordano_ired_database_model_EndSessionDataModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class EndSessionDataModel extends RealmObject
        implements com_nordano_ired_database_model_EndSessionDataModelRealmProxyInterface {
    /**
     * Primary key: copyToRealm rejects a second object with the same endSessionId, while
     * copyToRealmOrUpdate replaces the existing one.
     */
    @PrimaryKey
    public long endSessionId;
    public String sessionUid;
    public String sessionEndTime;
    /**
     * Boxed so it can be null, unlike the primitive fields, which default to 0 or false.
     */
    public Integer totalImagesClicked;
    public boolean aborted;
    public boolean isUploaded;

    public EndSessionDataModel() {
        // Only proxy subclasses created by Realm get the object context injected. A plain new
        // instance stays unmanaged until it is copied into a Realm.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean realmGet$aborted() {
        return aborted;
    }

    @Override
    public long realmGet$endSessionId() {
        return endSessionId;
    }

    @Override
    public boolean realmGet$isUploaded() {
        return isUploaded;
    }

    @Override
    public String realmGet$sessionEndTime() {
        return sessionEndTime;
    }

    @Override
    public String realmGet$sessionUid() {
        return sessionUid;
    }

    @Override
    public Integer realmGet$totalImagesClicked() {
        return totalImagesClicked;
    }

    @Override
    public void realmSet$aborted(boolean aborted) {
        this.aborted = aborted;
    }

    @Override
    public void realmSet$endSessionId(long endSessionId) {
        this.endSessionId = endSessionId;
    }

    @Override
    public void realmSet$isUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    @Override
    public void realmSet$sessionEndTime(String sessionEndTime) {
        this.sessionEndTime = sessionEndTime;
    }

    @Override
    public void realmSet$sessionUid(String sessionUid) {
        this.sessionUid = sessionUid;
    }

    @Override
    public void realmSet$totalImagesClicked(Integer totalImagesClicked) {
        this.totalImagesClicked = totalImagesClicked;
    }
}

/*
 * A Realm-persisted record keyed by sessionId that stores a session uid, a client reference, a
 * start time, an outlet number, a visit date and a time zone. It also holds latitude and longitude
 * as strings, an attributes string, and two boolean flags named isUploaded and delete. The
 * realmGet$/realmSet$ methods implement the generated proxy interface by reading and writing the
 * public fields. Realm's proxy subclass overrides them when the object is managed.
 */
package com.nordano.ired.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_nordano_ired_database_model_StartSessionDataModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class StartSessionDataModel extends RealmObject
        implements com_nordano_ired_database_model_StartSessionDataModelRealmProxyInterface {
    /**
     * Primary key: copyToRealm throws on a repeated sessionId, while copyToRealmOrUpdate replaces
     * the stored row.
     */
    @PrimaryKey
    public long sessionId;
    public String sessionUid;
    public String clientReferenceIid;
    public String sessionStartTime;
    public String outletNumber;
    public String visitDate;
    /**
     * Coordinates are kept as strings, so nothing here checks their range or number format.
     */
    public String latitude;
    public String longitude;
    public String localTimezone;
    /**
     * An opaque string that this class stores without parsing.
     */
    public String attributes;
    public boolean isUploaded;
    /**
     * Primitive boolean defaulting to false. Like isUploaded, it is just a stored flag with no
     * logic attached here.
     */
    public boolean delete;

    public StartSessionDataModel() {
        // Only a proxy created by Realm receives an injected context. An instance made with new is
        // unmanaged and must be copied into a Realm to persist.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$attributes() {
        return attributes;
    }

    @Override
    public String realmGet$clientReferenceIid() {
        return clientReferenceIid;
    }

    /**
     * Reads the field directly. A managed proxy overrides this to read the stored column.
     */
    @Override
    public boolean realmGet$delete() {
        return delete;
    }

    @Override
    public boolean realmGet$isUploaded() {
        return isUploaded;
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$localTimezone() {
        return localTimezone;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$outletNumber() {
        return outletNumber;
    }

    @Override
    public long realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public String realmGet$sessionStartTime() {
        return sessionStartTime;
    }

    @Override
    public String realmGet$sessionUid() {
        return sessionUid;
    }

    @Override
    public String realmGet$visitDate() {
        return visitDate;
    }

    @Override
    public void realmSet$attributes(String attributes) {
        this.attributes = attributes;
    }

    @Override
    public void realmSet$clientReferenceIid(String clientReferenceIid) {
        this.clientReferenceIid = clientReferenceIid;
    }

    /**
     * Sets the field only. On a managed object, the proxy override writes the column instead,
     * which must happen inside a Realm write transaction.
     */
    @Override
    public void realmSet$delete(boolean delete) {
        this.delete = delete;
    }

    @Override
    public void realmSet$isUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$localTimezone(String localTimezone) {
        this.localTimezone = localTimezone;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$outletNumber(String outletNumber) {
        this.outletNumber = outletNumber;
    }

    @Override
    public void realmSet$sessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void realmSet$sessionStartTime(String sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    @Override
    public void realmSet$sessionUid(String sessionUid) {
        this.sessionUid = sessionUid;
    }

    @Override
    public void realmSet$visitDate(String visitDate) {
        this.visitDate = visitDate;
    }
}

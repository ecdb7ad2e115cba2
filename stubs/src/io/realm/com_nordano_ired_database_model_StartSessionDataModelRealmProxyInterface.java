// Stand-in for Realm (io.realm): the proxy interface its annotation processor would generate.
package io.realm;

/**
 * Pairs a realmGet$ and a realmSet$ method of the same type for each of twelve fields; latitude
 * and longitude are Strings here.
 */
public interface com_nordano_ired_database_model_StartSessionDataModelRealmProxyInterface {
    String realmGet$attributes();
    String realmGet$clientReferenceIid();
    boolean realmGet$delete();
    boolean realmGet$isUploaded();
    String realmGet$latitude();
    String realmGet$localTimezone();
    String realmGet$longitude();
    String realmGet$outletNumber();
    long realmGet$sessionId();
    String realmGet$sessionStartTime();
    String realmGet$sessionUid();
    String realmGet$visitDate();
    void realmSet$attributes(String attributes);
    void realmSet$clientReferenceIid(String clientReferenceIid);
    void realmSet$delete(boolean delete);
    void realmSet$isUploaded(boolean isUploaded);
    void realmSet$latitude(String latitude);
    void realmSet$localTimezone(String localTimezone);
    void realmSet$longitude(String longitude);
    void realmSet$outletNumber(String outletNumber);
    void realmSet$sessionId(long sessionId);
    void realmSet$sessionStartTime(String sessionStartTime);
    void realmSet$sessionUid(String sessionUid);
    void realmSet$visitDate(String visitDate);
}

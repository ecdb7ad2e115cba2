// Stand-in for Realm (io.realm): the proxy interface its annotation processor would generate.
package io.realm;

/**
 * Pairs a realmGet$ and a realmSet$ method of the same type for each of six fields.
 */
public interface com_nordano_ired_database_model_EndSessionDataModelRealmProxyInterface {
    boolean realmGet$aborted();
    long realmGet$endSessionId();
    boolean realmGet$isUploaded();
    String realmGet$sessionEndTime();
    String realmGet$sessionUid();
    Integer realmGet$totalImagesClicked();
    void realmSet$aborted(boolean aborted);
    void realmSet$endSessionId(long endSessionId);
    void realmSet$isUploaded(boolean isUploaded);
    void realmSet$sessionEndTime(String sessionEndTime);
    void realmSet$sessionUid(String sessionUid);
    void realmSet$totalImagesClicked(Integer totalImagesClicked);
}

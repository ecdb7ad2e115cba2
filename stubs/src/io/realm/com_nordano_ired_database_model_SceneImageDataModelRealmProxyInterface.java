// Stand-in for Realm (io.realm): the proxy interface its annotation processor would generate.
package io.realm;

/**
 * Pairs a realmGet$ and a realmSet$ method of the same type for each of twelve fields.
 */
public interface com_nordano_ired_database_model_SceneImageDataModelRealmProxyInterface {
    String realmGet$imageCaptureTime();
    String realmGet$imageData();
    long realmGet$imageId();
    String realmGet$imagePath();
    int realmGet$imageSerial();
    String realmGet$imageUId();
    boolean realmGet$isUploaded();
    String realmGet$outletCode();
    String realmGet$sceneTypeCategory();
    String realmGet$sceneTypeId();
    String realmGet$sceneUid();
    String realmGet$sessionUid();
    void realmSet$imageCaptureTime(String imageCaptureTime);
    void realmSet$imageData(String imageData);
    void realmSet$imageId(long imageId);
    void realmSet$imagePath(String imagePath);
    void realmSet$imageSerial(int imageSerial);
    void realmSet$imageUId(String imageUId);
    void realmSet$isUploaded(boolean isUploaded);
    void realmSet$outletCode(String outletCode);
    void realmSet$sceneTypeCategory(String sceneTypeCategory);
    void realmSet$sceneTypeId(String sceneTypeId);
    void realmSet$sceneUid(String sceneUid);
    void realmSet$sessionUid(String sessionUid);
}

// Stand-in for Realm (io.realm): the proxy interface its annotation processor would generate.
package io.realm;

/**
 * Pairs a realmGet$ and a realmSet$ method of the same type for each of eleven fields.
 */
public interface com_nordano_ired_database_model_StartSceneDataModelRealmProxyInterface {
    String realmGet$clientSceneData();
    int realmGet$imageCount();
    boolean realmGet$isUploaded();
    String realmGet$outletCode();
    String realmGet$sceneCaptureTime();
    long realmGet$sceneId();
    int realmGet$sceneSubType();
    int realmGet$sceneType();
    String realmGet$sceneUId();
    String realmGet$sensorDataFilePath();
    String realmGet$sessionUid();
    void realmSet$clientSceneData(String clientSceneData);
    void realmSet$imageCount(int imageCount);
    void realmSet$isUploaded(boolean isUploaded);
    void realmSet$outletCode(String outletCode);
    void realmSet$sceneCaptureTime(String sceneCaptureTime);
    void realmSet$sceneId(long sceneId);
    void realmSet$sceneSubType(int sceneSubType);
    void realmSet$sceneType(int sceneType);
    void realmSet$sceneUId(String sceneUId);
    void realmSet$sensorDataFilePath(String sensorDataFilePath);
    void realmSet$sessionUid(String sessionUid);
}

/*
 * Uploads locally stored session, scene and image records from Realm to a server through the
 * FetchData listener, one session and one of its scenes per pass. fetchAssetsData, run from the
 * constructor, loads the first session with isUploaded false and sends it. It then sends that
 * session's first pending scene and the scene's pending images, starting each request from the
 * previous request's success callback. As images, scenes and sessions succeed, their Realm rows
 * get isUploaded set to true, so a later pass queries only what is left. Progress, restart and
 * logout go out as local broadcasts and as UploadStatus calls.
 */
package com.nordano.ired.uploadManager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.nordano.ired.database.model.EndSessionDataModel;
import com.nordano.ired.database.model.SceneImageDataModel;
import com.nordano.ired.database.model.StartSceneDataModel;
import com.nordano.ired.database.model.StartSessionDataModel;
import com.nordano.ired.language.Language;
import com.nordano.ired.utils.NetworkUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class UploadManager {

    /**
     * Receives progress and outcome reports. In this class uploadProgress gets the total image
     * count, the count done so far, a message and a show flag. isSessionExpired is called with
     * true whenever a request reports an expired session.
     */
    interface UploadStatus {

        void uploadProgress(int sizeOfImages, int progress, String message, boolean isShow);

        void isUploadDone(boolean isUploaded);

        void uploadRestart(boolean isRestart);

        void uploadRestartOnFailed(boolean isRestart);

        void isSessionExpired(boolean isExpired);

    }

    /**
     * Performs the server requests, and each one reports back through a ResponseCallback with
     * success, session expiry or network failure. This class starts the next request only from the
     * success path.
     */
    interface FetchData {
        /**
         * count is the number of this session's scenes already flagged uploaded in Realm; for a
         * session with 5 scenes of which 2 are flagged, it is 2.
         */
        void reqUploadDataForSession(StartSessionDataModel sessionData, int count, ResponseCallback callback);

        void reqUploadStartScene(StartSceneDataModel sceneDataModel, ResponseCallback callback);

        void reqUploadSceneImageData(List<SceneImageDataModel> sceneImage, ResponseCallback callback);

        /**
         * count is sent as text and holds the number of image rows stored for the session, whether
         * uploaded or not.
         */
        void reqUploadEndSession(String sessionId, String count, ResponseCallback callback);
    }

    private static final String TAG = "UploadManager";


    Context _con;

    /**
     * Static, so all instances share one flag. It is set true when a pass starts and set false
     * when the pass ends, finds nothing, fails, or hands off through broadCastAndChangeFlag.
     */
    static boolean isRunning = false;

    /**
     * This counts the images in sceneImageData whose success has come back. It is reset at the
     * start of a pass, after a scene completes, and in broadCastAndChangeFlag.
     */
    int imageCounter = 0;


    FetchData _fetchDataListener;

    UploadStatus _listenerUploadStatus;

    /**
     * These lists hold unmanaged copies made with copyFromRealm, so callbacks can read them after
     * the Realm that loaded them is closed. They are appended to and not cleared in this class,
     * and every step reads index 0, so the first entries added on an instance drive its pass.
     */
    List<StartSessionDataModel> sessionData = new ArrayList<>();
    List<StartSceneDataModel> sceneData = new ArrayList<>();
    List<SceneImageDataModel> sceneImageData = new ArrayList<>();
    List<EndSessionDataModel> sceneEndData = new ArrayList<>();

    /**
     * Source of the localized status strings put into progress broadcasts.
     */
    private Language mLanguage;

    /**
     * Starts a pass at once, so creating an instance begins the upload; both listeners are used by
     * that pass and have to be non-null here.
     */
    public UploadManager(Context context, FetchData listener, UploadStatus listenerUploadStatus) {

        _con = context;

        _fetchDataListener = listener;
        _listenerUploadStatus = listenerUploadStatus;

        mLanguage = Language.getInstance();

        fetchAssetsData();

    }


    /**
     * Runs one pass and nests the whole request chain in callbacks; synchronized covers only the
     * work done during this call, not callback bodies run later by FetchData. It returns true
     * regardless of whether anything was pending or an exception was caught.
     */
    synchronized boolean fetchAssetsData() {

        isRunning = true;
        imageCounter = 0;
        Log.v("uploading started", "");
        Log.v("uploading ", "------ called synchronized method ");
        Realm realm = Realm.getDefaultInstance();
        try {
            // The queries and copies of this call run inside one write transaction, which the
            // finally block commits before closing the Realm.
            realm.beginTransaction();
            Log.v("uploading ", "------ Fetching session data ");

            // Only sessions not yet flagged uploaded are loaded; if there are none, the outer else
            // just clears isRunning.
            RealmResults<StartSessionDataModel> results_session = realm.where(StartSessionDataModel.class)
                    .equalTo("isUploaded", false).findAll();
            if (results_session != null && results_session.size() > 0) {

                sessionData.addAll(realm.copyFromRealm(results_session));

                // Pending scenes are looked up for the first pending session only, so scenes of
                // other sessions wait for a later pass.
                RealmResults<StartSceneDataModel> results_scene = realm.where(StartSceneDataModel.class)
                        .equalTo("sessionUid", String.valueOf(sessionData.get(0).realmGet$sessionUid()))
                        .equalTo("isUploaded", false).findAll();
                this.sceneData.addAll(realm.copyFromRealm(results_scene));


                // With scenes pending, the session start is uploaded first; with none pending, the
                // else branch goes straight to the end-session step.
                if (results_session != null && results_session.size() > 0 && sceneData.size() > 0) {
                    // Counts this session's scenes already flagged uploaded and passes the result
                    // as count; for 5 scenes with 2 flagged, it sends 2.
                    RealmResults<StartSceneDataModel> results_scene_uploaded_count_object = realm.where(StartSceneDataModel.class)
                            .equalTo("isUploaded", true)
                            .equalTo("sessionUid", String.valueOf(sessionData.get(0).realmGet$sessionUid())).findAll();
                    int uploadedCount = 0;
                    if (results_scene_uploaded_count_object != null) {
                        uploadedCount = results_scene_uploaded_count_object.size();
                    }

                    Log.v("still", "Trying uploading session data " + sessionData.get(0).realmGet$sessionUid());
                    _fetchDataListener.reqUploadDataForSession(sessionData.get(0), uploadedCount, new ResponseCallback() {
                        @Override
                        public void onSuccessCallback(String response) {

                            Log.v("still", "got success on session upload" + response);
                            // Callbacks open their own default Realm instance instead of reusing
                            // the outer one, which is closed in the finally block.
                            Realm realm = Realm.getDefaultInstance();
                            try {

                                RealmResults<StartSceneDataModel> results_scene = realm.where(StartSceneDataModel.class)
                                        .equalTo("sessionUid", String.valueOf(sessionData.get(0).realmGet$sessionUid()))
                                        .equalTo("isUploaded", false).findAll();
                                Log.v("still", "scene data size" + sceneData.size());
                                // This branch runs while sceneData holds a scene. The else part is
                                // reached only with sceneData empty when the callback runs, and it
                                // goes straight to end session.
                                if (sceneData.size() > 0) {
                                    Log.v("still", "isRunning -" + isRunning);
                                    Log.v("still", "trying to create scene" + sceneData.get(0).realmGet$sceneUId());
                                    // Only the first pending scene is started in this pass; once
                                    // it finishes, a restart broadcast leaves the later scenes to
                                    // a new pass.
                                    _fetchDataListener.reqUploadStartScene(sceneData.get(0), new ResponseCallback() {
                                        @Override
                                        public void onSuccessCallback(String response) {

                                            // Tells local receivers that this scene is now
                                            // uploading, using the status text that Language
                                            // returns for the key UploadingStatus.
                                            sendProgressBroadcast(sceneData.get(0).realmGet$sceneUId(),
                                                    sessionData.get(0).realmGet$sessionUid(),
                                                    mLanguage.get("UploadingStatus", "Uploading"),
                                                    sceneData.get(0).realmGet$outletCode());

                                            // Reports the scene start with zero counts and the
                                            // show flag false; the per-image calls below report
                                            // with the flag true.
                                            _listenerUploadStatus.uploadProgress(0, 0, "Initializing upload  please wait...", false);


                                            Log.v("still", "uploaded scene " + response);
                                            Realm realm = Realm.getDefaultInstance();
                                            try {
                                                // Only images of this scene still flagged not
                                                // uploaded are sent, so images that succeeded in an
                                                // earlier, interrupted pass are skipped.
                                                RealmResults<SceneImageDataModel> results_scene_image = realm.where(SceneImageDataModel.class)
                                                        .equalTo("sceneUid", String.valueOf(sceneData.get(0).realmGet$sceneUId()))
                                                        .equalTo("isUploaded", false).findAll();
                                                // The copies are appended, so sceneImageData.size()
                                                // is the target that the success callback compares
                                                // imageCounter against.
                                                sceneImageData.addAll(realm.copyFromRealm(results_scene_image));


                                                Log.v("still-last-scene", "preparing scene image upload multipart, please wait....");
                                                // The whole list goes out in one request. The
                                                // success path runs once per image, and the scene
                                                // counts as complete when the number of those calls
                                                // reaches the list size.
                                                _fetchDataListener.reqUploadSceneImageData(sceneImageData, new ResponseCallback() {
                                                    @Override
                                                    public void onSuccessCallback(String response) {

                                                        // called once per uploaded image, with its uid
                                                        changeStatusSceneUploadedImage(response);
                                                        // With 4 images, success calls 1 to 4 report
                                                        // progress 1/4 up to 4/4, and only the fourth
                                                        // matches the size and closes the scene.
                                                        imageCounter++;
                                                        Log.v("still", "uploaded image  -" + imageCounter);
                                                        _listenerUploadStatus.uploadProgress(sceneImageData.size(), imageCounter,
                                                                "Uploading data for " + sceneImageData.get(0).realmGet$sceneTypeCategory(), true);
                                                        if (imageCounter == sceneImageData.size()) {
                                                            // Once every image is in, the scene's broadcast
                                                            // status changes to the Processing text.
                                                            sendProgressBroadcast(sceneData.get(0).realmGet$sceneUId(),
                                                                    sessionData.get(0).realmGet$sessionUid(),
                                                                    mLanguage.get("ProcessingStatus", "Processing"),
                                                                    sceneData.get(0).realmGet$outletCode());

                                                            Log.v("still-img-count-match", "matched");
                                                            // Flags the scene uploaded before the query below,
                                                            // so that query no longer counts it as pending.
                                                            changeStatusSceneUploaded(sceneImageData.get(0).realmGet$sceneUid());
                                                            // Reset here so that a next scene on this instance
                                                            // starts counting from zero.
                                                            imageCounter = 0;

                                                            Realm realm1 = Realm.getDefaultInstance();
                                                            try {

                                                                RealmResults<StartSceneDataModel> results_scene = realm1.where(StartSceneDataModel.class)
                                                                        .equalTo("isUploaded", false)
                                                                        .equalTo("sessionUid", String.valueOf(sessionData.get(0).realmGet$sessionUid())).findAll();


                                                                // With no pending scene left, this was the session's
                                                                // last scene and the session is closed with end
                                                                // session; otherwise the else part broadcasts a
                                                                // restart so a new pass takes the next scene.
                                                                if (results_scene.size() == 0) {
                                                                    Log.v("still-last-scene", "last-scene");
                                                                    Log.v("still-last-scene", "scene end, calling end session");
                                                                    // Counts every image row of the session, uploaded or
                                                                    // not, and this total is sent as the end-session
                                                                    // count.
                                                                    RealmResults<SceneImageDataModel> results_scene_count = realm1.where(SceneImageDataModel.class)
                                                                            .equalTo("sessionUid", String.valueOf(sceneData.get(0).realmGet$sessionUid())).findAll();

                                                                    Log.v("still-", "scene image count for end session" + results_scene_count.size());
                                                                    Log.v("still", " end scession call 1st attemp ");
                                                                    RealmResults<EndSessionDataModel> results_end_session = realm1.where(EndSessionDataModel.class)
                                                                            .equalTo("sessionUid", String.valueOf(sessionData.get(0).realmGet$sessionUid()))
                                                                            .findAll();

                                                                    // End session is requested only when an
                                                                    // EndSessionDataModel row exists for this session;
                                                                    // without one, the session stays flagged not
                                                                    // uploaded.
                                                                    if (results_end_session != null && results_end_session.size() > 0) {
                                                                        _fetchDataListener.reqUploadEndSession(sessionData.get(0).realmGet$sessionUid(), "" + results_scene_count.size(), new ResponseCallback() {
                                                                            @Override
                                                                            public void onSuccessCallback(String response) {

                                                                                Log.v("still-", "braod casted with flag false in running");
                                                                                // The session is flagged uploaded only after the
                                                                                // server accepts end session, so a failed call
                                                                                // leaves it pending for the next pass.
                                                                                updateSessionUploadStatus(sessionData.get(0).realmGet$sessionUid());
                                                                                _listenerUploadStatus.uploadProgress(0, 0, "Uploading done", false);
                                                                                Log.v("still-", "success received now called broadcast");
                                                                                broadCastAndChangeFlag();

                                                                            }

                                                                            @Override
                                                                            public void onSessionExpireCallback(String response) {
                                                                                // On session expiry, the logout broadcast goes out
                                                                                // and the listener is told, while isRunning is left
                                                                                // as it is.
                                                                                sendLogoutBroadcast();
                                                                                _listenerUploadStatus.isSessionExpired(true);
                                                                            }

                                                                            @Override
                                                                            public void onNetworkFailureCallback(Throwable response) {
                                                                                Log.v("still", "error on end scession 1st attemp failed" + response.getMessage());
                                                                                broadCastAndChangeFlag();
                                                                            }
                                                                        });
                                                                    }


                                                                    // These lines run right after the end-session
                                                                    // request is handed off, without waiting for its
                                                                    // callback. isRunning is cleared and Uploading done
                                                                    // is reported whether or not an end record existed.
                                                                    isRunning = false;
                                                                    _listenerUploadStatus.uploadProgress(0, 0, "Uploading done", false);
                                                                    Log.v("still-", "success received now called broadcast");

                                                                } else {
                                                                    Log.v("still-last-", "not last scene");
                                                                    Log.v("still we have secene", "---");
                                                                    Log.v("still we broadcasted", "" + isRunning + "--");
                                                                    // More scenes are pending, so this pass ends and the
                                                                    // restart broadcast goes out.
                                                                    broadCastAndChangeFlag();

                                                                }


                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }


                                                        }

                                                    }

                                                    @Override
                                                    public void onSessionExpireCallback(String response) {
                                                        Log.v("still", "problem  scene image upload " + response);
                                                        sendLogoutBroadcast();
                                                        _listenerUploadStatus.isSessionExpired(true);
                                                    }

                                                    @Override
                                                    public void onNetworkFailureCallback(Throwable response) {
                                                        // On image upload failure, images that already
                                                        // succeeded keep their flag, so a restarted pass
                                                        // resends only the rest.
                                                        isRunning = false;
                                                        Log.v("still", "problem  scene image upload " + response.getLocalizedMessage());
                                                        broadCastAndChangeFlag();
                                                    }
                                                });


                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onSessionExpireCallback(String response) {
                                            sendLogoutBroadcast();
                                            _listenerUploadStatus.isSessionExpired(true);
                                        }

                                        @Override
                                        public void onNetworkFailureCallback(Throwable response) {
                                            // A failed start-scene request ends the pass without
                                            // flagging anything, so the scene is sent again on the
                                            // next pass.
                                            broadCastAndChangeFlag();
                                        }
                                    });
                                } else {
                                    Log.v("still", " end scession call 2nd attemp ");
                                    Log.v("still", "no count for scene means end session call required");
                                    RealmResults<SceneImageDataModel> results_scene_image_count = realm.where(SceneImageDataModel.class).equalTo("sessionUid",
                                            String.valueOf(sessionData.get(0).realmGet$sessionUid())).findAll();
                                    Log.v("still", "" + results_scene_image_count.size());
                                    Log.v("still", "end session image count " + results_scene_image_count);
                                    Log.v("still", "calling end session ");
                                    // Same end-session flow as the last-scene path, with the count
                                    // taken from all image rows of the session.
                                    if (sessionData.size() > 0) {
                                        RealmResults<EndSessionDataModel> results_end_session = realm.where(EndSessionDataModel.class)
                                                .equalTo("sessionUid", String.valueOf(sessionData.get(0).realmGet$sessionUid()))
                                                .findAll();

                                        if (results_end_session != null && results_end_session.size() > 0) {
                                            _fetchDataListener.reqUploadEndSession(sessionData.get(0).realmGet$sessionUid(), "" + results_scene_image_count.size(), new ResponseCallback() {
                                                @Override
                                                public void onSuccessCallback(String response) {

                                                    Log.v("still-", "braod casted with flag false in running");
                                                    updateSessionUploadStatus(sessionData.get(0).realmGet$sessionUid());
                                                    Log.v("still-", "success received now called broadcast");
                                                    broadCastAndChangeFlag();
                                                }

                                                @Override
                                                public void onSessionExpireCallback(String response) {
                                                    sendLogoutBroadcast();
                                                    _listenerUploadStatus.isSessionExpired(true);
                                                }

                                                @Override
                                                public void onNetworkFailureCallback(Throwable response) {
                                                    Log.v("still", "error on end scession 1st attemp failed" + response.getMessage());
                                                    broadCastAndChangeFlag();
                                                }
                                            });
                                        }

                                        // As in the other end-session paths, done is reported and
                                        // isRunning cleared without waiting for the request's
                                        // callback.
                                        isRunning = false;
                                        Log.v("sessionEndCalled", "" + isRunning);
                                        Log.v("still", "scuccess on end session  ");
                                        Log.v("still", "broadcasted for new data with is running false ");
                                        _listenerUploadStatus.uploadProgress(0, 0, "Uploading done", false);
                                    }
                                }

                            } catch (Exception e) {
                                // Any exception while handling the session success ends the pass
                                // and broadcasts a restart.
                                Log.v("still", "caught session without scene and imgages ");
                                broadCastAndChangeFlag();
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onSessionExpireCallback(String response) {
                            sendLogoutBroadcast();
                            _listenerUploadStatus.isSessionExpired(true);
                        }

                        @Override
                        public void onNetworkFailureCallback(Throwable response) {

                            // A network failure on the session start ends the pass; the session
                            // stays unflagged and is picked up again by the next pass.
                            broadCastAndChangeFlag();


                        }
                    });


                } else {
                    // The session has no pending scenes, so only the end-session step remains.
                    RealmResults<EndSessionDataModel> results_olders = realm.where(EndSessionDataModel.class).equalTo("sessionUid",
                            String.valueOf(sessionData.get(0).realmGet$sessionUid())).findAll();
                    RealmResults<SceneImageDataModel> results_scene_image_count = realm.where(SceneImageDataModel.class).equalTo("sessionUid",
                            String.valueOf(sessionData.get(0).realmGet$sessionUid())).findAll();


                    // sceneCount holds the number of image rows stored for the session, or 0 when
                    // there are none.
                    int sceneCount = 0;
                    if (results_scene_image_count != null && results_scene_image_count.size() != 0)
                        sceneCount = results_scene_image_count.size();
                    Log.v("still-", "scene image count for end session" + sceneCount);
                    Log.v("still", " end scession call 1st attemp ");
                    if (results_olders != null && results_olders.size() > 0) {
                        _fetchDataListener.reqUploadEndSession(sessionData.get(0).realmGet$sessionUid(), "" + sceneCount, new ResponseCallback() {
                            @Override
                            public void onSuccessCallback(String response) {

                                Log.v("still-", "braod casted with flag false in running");
                                Log.v("still-", "success received now called broadcast");
                                // Flags the session uploaded only on server success, the same rule
                                // as in the other end-session paths.
                                updateSessionUploadStatus(sessionData.get(0).realmGet$sessionUid());
                                broadCastAndChangeFlag();

                            }

                            @Override
                            public void onSessionExpireCallback(String response) {
                                sendLogoutBroadcast();
                                _listenerUploadStatus.isSessionExpired(true);
                            }

                            @Override
                            public void onNetworkFailureCallback(Throwable response) {
                                Log.v("still", "error on end scession 1st attemp failed" + response.getMessage());
                                broadCastAndChangeFlag();
                            }
                        });
                    }
                    Log.v("sessionEndCalled", "" + isRunning);
                    Log.v("still", "scuccess on end session  ");
                    Log.v("still", "broadcasted for new data with is running false ");
                    // Done is reported and isRunning cleared right after the request is handed
                    // off, not in its callback.
                    _listenerUploadStatus.uploadProgress(0, 0, "Uploading done", false);
                    Log.v("still", "no data found so made it false");
                    isRunning = false;

                }

            } else {
                Log.v("still", "no data found so made it false");
                isRunning = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("still", "no data found so made it false");
            isRunning = false;
        } finally {

            // Commits the transaction begun above and closes this call's Realm in finally, so both
            // also happen after a caught exception.
            realm.commitTransaction();
            realm.close();
            Log.v("still", "finally called closed db connection");

        }

        return true;

    }


    /**
     * Ends a pass by clearing the shared running flag and the image counter and sending the
     * restart broadcast, which only goes out while the network is reported available.
     */
    void broadCastAndChangeFlag() {
        isRunning = false;
        sendRestartBroadcast();
        imageCounter = 0;
    }

    /**
     * Sets isUploaded on the image row with the given imageUId in its own transaction. If no row
     * matches, findFirst yields null, and the resulting exception is caught and printed, so no
     * flag changes.
     */
    void changeStatusSceneUploadedImage(String imageUdid) {

        Realm realm = Realm.getDefaultInstance();

        try {


            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realmTransaction) {

                    SceneImageDataModel model = realmTransaction.where(SceneImageDataModel.class).
                            equalTo("imageUId", imageUdid)
                            .findFirst();
                    model.realmSet$isUploaded(true);
                    realmTransaction.insertOrUpdate(model);
                    Log.v("still", "changed image uploded flag to true");

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sets isUploaded on the scene row with the given sceneUId in its own transaction; if no row
     * matches, the null-caused exception is caught and printed.
     */
    void changeStatusSceneUploaded(String sceneUId) {

        Realm realm = Realm.getDefaultInstance();

        try {


            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realmTransaction) {

                    StartSceneDataModel model = realmTransaction.where(StartSceneDataModel.class).
                            equalTo("sceneUId", sceneUId)
                            .findFirst();
                    model.realmSet$isUploaded(true);
                    realmTransaction.insertOrUpdate(model);
                    Log.v("still", "changed scene uploded flag to true");

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sets isUploaded on the session row with the given sessionUid in its own transaction, which
     * takes it out of the pending query in fetchAssetsData; if no row matches, the exception is
     * caught and printed.
     */
    void updateSessionUploadStatus(String sessionUId) {

        Realm realm = Realm.getDefaultInstance();

        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realmTransaction) {

                    StartSessionDataModel model = realmTransaction.where(StartSessionDataModel.class).
                            equalTo("sessionUid", sessionUId)
                            .findFirst();
                    model.realmSet$isUploaded(true);
                    realmTransaction.insertOrUpdate(model);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the local restart action only while the network is reported available, so no restart
     * is announced while offline.
     */
    private void sendRestartBroadcast() {

        if (NetworkUtils.isNetworkAvailable(_con)) {
            Intent intent = new Intent("restart");
            LocalBroadcastManager.getInstance(_con).sendBroadcast(intent);
        }


    }


    /**
     * Sends a local progress broadcast with the scene, session, status and outlet code as extras;
     * it is skipped while the network is reported unavailable.
     */
    private void sendProgressBroadcast(String sceneId, String sessionId, String status, String outletCode) {

        if (NetworkUtils.isNetworkAvailable(_con)) {
            Intent intent = new Intent("progress");
            // You can also include some extra data.
            intent.putExtra("scene_id", sceneId);
            intent.putExtra("session_id", sessionId);
            intent.putExtra("status", status);
            intent.putExtra("outlet_code", outletCode);

            LocalBroadcastManager.getInstance(_con).sendBroadcast(intent);
        }


    }

    /**
     * Unlike the other broadcasts, this one is not gated on network availability, and in this
     * class it follows every session-expiry callback.
     */
    private void sendLogoutBroadcast() {
        Intent intent = new Intent("com.package.ACTION_LOGOUT");
        LocalBroadcastManager.getInstance(_con).sendBroadcast(intent);
    }

}

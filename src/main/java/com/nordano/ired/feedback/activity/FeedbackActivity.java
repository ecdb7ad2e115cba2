/*
 * Runs one capture session for an outlet. On creation it saves start data under a fresh session id
 * and lists the scenes from the database. The user then adds cooler or ambient scenes through the
 * camera screen. Upload progress arrives as local broadcasts, and the first Processing status for
 * this outlet arms a 20-second delay; after it, a Timer polls the scene result API every 5 seconds
 * for each scene marked as processing. A shared map holds, per scene, the reason it has no result
 * yet, and the scene click handler reads it before opening the result screen.
 */
package com.nordano.ired.feedback.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.ebestiot.ircamera.activities.CameraActivity;
import com.google.gson.Gson;
import com.nordano.ired.R;
import com.nordano.ired.common.base.BaseActivity;
import com.nordano.ired.common.base.Constant;
import com.nordano.ired.common.manager.PreferenceManager;
import com.nordano.ired.common.network.RetrofitClientInstance;
import com.nordano.ired.database.model.SceneImageDataModel;
import com.nordano.ired.databinding.ActivityFeedbackBinding;
import com.nordano.ired.feedback.adapter.FeedbackSceneAdapter;
import com.nordano.ired.feedback.model.CameraResponse;
import com.nordano.ired.feedback.model.FeedbackViewModel;
import com.nordano.ired.feedback.model.FullScreenImageItemModel;
import com.nordano.ired.feedback.model.FullScreenImageModel;
import com.nordano.ired.feedback.model.SceneItem;
import com.nordano.ired.feedback.model.SceneResult;
import com.nordano.ired.feedback.model.SceneType;
import com.nordano.ired.home.model.LocationModel;
import com.nordano.ired.utils.NetworkUtils;
import com.nordano.ired.utils.Utils;
import com.nordano.ired.utils.customviews.EqualSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the session id, the scene type and sub type of the pending camera request, and the polling
 * state that the broadcast receiver, the Timer thread and the result callbacks all read and
 * change.
 */
public class FeedbackActivity extends BaseActivity {

    private static final String TAG = "FeedbackActivity";
    private ActivityFeedbackBinding mActivityFeedbackBinding;
    /**
     * Built in navigateToCameraActivity and read back in onActivityResult when the camera returns,
     * so it has to stay set across the camera round trip.
     */
    private SceneType mSelectedSceneType;
    private FeedbackViewModel mFeedbackViewModel;
    /**
     * Generated in onCreate and replaced only when a duplicate_session_uid broadcast names it as
     * the old id.
     */
    private String mSessionUId;
    private FeedbackSceneAdapter mFeedbackSceneAdapter;
    /**
     * Sub scene type of the pending capture, set together with mSelectedSceneType.
     */
    private int mSubSceneType;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Uids of scenes that reported a Processing status; the timer polls only these and removes a
     * uid once its scene is processed or stopResultApi() is true. Synchronized because the
     * receiver adds to it and the Timer thread reads and removes.
     */
    private List<String> mStartResultApiSceneList = Collections.synchronizedList(new ArrayList<>());
    private Timer mTimer;
    /**
     * Set when the 20-second delay is armed and not reset in this class, so later Processing
     * statuses only add uids and do not schedule a second delay.
     */
    private boolean mIsResultApiScheduled;
    private Handler mStartSchedulingResultApi;
    private Handler mNotifyImageUploadHandler;
    private Runnable mNotifyImageRunnable;
    /**
     * Reason to show per scene when its result cannot be opened; a missing entry means the result
     * screen may open. Entries are added on capture, by the timer for scenes not yet polled, and
     * by responses without facings; they are removed when facings arrive.
     */
    private Map<SceneItem, String> mNotProcessedSceneHashMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Posted with a 20 s delay by notifyImageUploaded and removed in onDestroy if it has not yet
     * run.
     */
    private Runnable mStartSchedulingResultApiRunnable = this::scheduleSceneResultAPI;
    private FeedbackSceneAdapter.FeedbackSceneAdapterListener mFeedbackSceneAdapterListener = new FeedbackSceneAdapter.FeedbackSceneAdapterListener() {
        @Override
        public void onSceneButtonClick(SceneItem sceneItem,String sceneName) {

            // The network check comes first, so an offline user gets the no-network toast even for
            // a scene that has a stored reason.
            if (NetworkUtils.isNetworkAvailable(FeedbackActivity.this)) {
                // No stored reason means the scene has a result, so the result screen opens with
                // the session, scene uid and name.
                if (mNotProcessedSceneHashMap.get(sceneItem) == null) {
                    startActivity(new Intent(FeedbackActivity.this, SceneResultActivity.class)
                            .putExtra("session_id", mSessionUId)
                            .putExtra("scene_id", sceneItem.sceneUid)
                            .putExtra("scene_name", sceneName));
                } else {
                    // Shows the stored reason, such as an API message or the default not-available
                    // text.
                    showToast(mNotProcessedSceneHashMap.get(sceneItem));
                }
            } else {
                showToast(mLanguage.get("NoNetworkAvailable", "No network available"));
            }
        }

        @Override
        public void onSceneImageClick(int position, List<SceneImageDataModel> sceneImageDataModelList) {
            // The full-screen view gets the tapped position plus every image of the scene as file
            // URIs.
            startActivity(new Intent(FeedbackActivity.this, FullScreenImageActivity.class)
                    .putExtra("image_list_model", getMediaGalleryModel(position, sceneImageDataModelList)));
        }
    };
    private BroadcastReceiver mLocalBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Intents without an action are dropped here, because the switch below needs a
            // non-null string.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                Log.d(TAG, "LocalBroadCast: onReceive: with null intent/action");
                return;
            }
            Log.d(TAG, "action: " + intent.getAction());
            switch (intent.getAction()) {
                case "ebest_connectivity_change_action":
                    handleConnectivityChangeAction();
                    break;
                case "com.ebestiot.action.SESSION_EXPIRED":
                    break;

                case "duplicate_session_uid":
                    handleDuplicateSessionUid(intent);
                    break;

                case "com.package.ACTION_LOGOUT":
                    forceLogout();
                    break;

                case "image_uploaded":
                    break;
                case "progress":
                    // Forwards the upload status of one scene; notifyImageUploaded discards it
                    // unless the outlet code matches this session's outlet.
                    notifyImageUploaded(intent.getStringExtra("scene_id"), intent.getStringExtra("session_id"),
                            intent.getStringExtra("status"), intent.getStringExtra("outlet_code"));
                    Log.v("still", "Upload status ---" + intent.getStringExtra("status") + " Scene UId--" + intent.getStringExtra("scene_id") + " SessionUId---" + intent.getStringExtra("session_id"));
                    break;
            }
        }
    };

    private void startSmartRewardServiceIfNeeded() {
    }

    @Override
    protected void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivityFeedbackBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        // outlet_model may be absent, and the view model is then built with null.
        LocationModel locationModel=null;
        if (getIntent() != null && getIntent().getExtras()!=null) {
              locationModel = getIntent().getExtras().getParcelable("outlet_model");
        }
        mFeedbackViewModel = new FeedbackViewModel(this,locationModel);
        mActivityFeedbackBinding.setFeedbackViewModel(mFeedbackViewModel);
        mActivityFeedbackBinding.setFeedbackActivity(this);
        mActivityFeedbackBinding.sceneRecyclerview.setHasFixedSize(true);
        mActivityFeedbackBinding.sceneRecyclerview.setNestedScrollingEnabled(false);
        mActivityFeedbackBinding.sceneRecyclerview.addItemDecoration(new EqualSpacingItemDecoration((int) getResources().getDimension(R.dimen.size_10)));
        setToolBar(mActivityFeedbackBinding.toolbar, true);
        registerLocalBroadCastReceiver();
        startSmartRewardServiceIfNeeded();
        // A new session id is generated each time onCreate runs, and its start data is saved
        // before the start_session broadcast goes out.
        mSessionUId = Utils.getGUID();
        mFeedbackViewModel.saveStartSessionData(mSessionUId);
        // start_session is sent 2 s after the start data is saved.
        new Handler().postDelayed(() -> {
            sendLocalBroadCast("start_session");
        }, 2000);
        // Loads stored scenes into the view model's list and then binds the adapter to that list.
        getSceneItemsFromDb();
    }


    private void getSceneItemsFromDb() {
        mFeedbackViewModel.getSceneItemFromDb();
        setSceneAdapter();
    }

    private void registerLocalBroadCastReceiver() {
        // Registered in onCreate and unregistered in onDestroy, so the receiver hears broadcasts
        // for the whole life of the activity.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(mLocalBroadCastReceiver, getLocalIntentFilter());
    }

    private IntentFilter getLocalIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("image_uploaded");
        intentFilter.addAction("ebest_connectivity_change_action");
        intentFilter.addAction("com.ebestiot.action.SESSION_EXPIRED");
        intentFilter.addAction("duplicate_session_uid");
        intentFilter.addAction("progress");
        intentFilter.addAction("com.package.ACTION_LOGOUT");
        return intentFilter;
    }

    /**
     * Swaps the session id only when the broadcast's old id equals the current one, so broadcasts
     * about other sessions are ignored. The view model is then told to move data from the old id
     * to the new one.
     */
    private void handleDuplicateSessionUid(Intent intent) {
        if (intent != null) {
            String previousSessionUId = intent.getStringExtra("old_session_id");

            if (!TextUtils.isEmpty(previousSessionUId) && !TextUtils.isEmpty(mSessionUId) && previousSessionUId.equals(mSessionUId)) {
                mSessionUId = intent.getStringExtra("new_session_id");
                mFeedbackViewModel.handleDuplicateSessionUid(previousSessionUId, mSessionUId);
            }
        }
    }

    /**
     * Refreshes or rebinds the list so items redraw after a connectivity change; an empty list is
     * left alone.
     */
    private void handleConnectivityChangeAction() {
        if (mFeedbackViewModel.getSceneList() != null && !mFeedbackViewModel.getSceneList().isEmpty()) {
            setSceneAdapter();
        }
    }

    /**
     * Synchronized because it runs on the main thread from the receiver and on the Timer thread
     * when a scene ends with No Result.
     */
    private synchronized void notifyImageUploaded(String sceneUid, String sessionUId, String uploadStatus, String sCode) {

        // Drops events without a session id or whose outlet code differs from the view model's,
        // compared ignoring case, so an event with "ab12" still matches an outlet code of "AB12".
        if (sessionUId == null || TextUtils.isEmpty(sCode) || TextUtils.isEmpty(mFeedbackViewModel.getOutletCode()) || !sCode.equalsIgnoreCase(mFeedbackViewModel.getOutletCode())) {
            return;
        }
        Log.i(TAG, "mIsResultApiScheduled: " + mIsResultApiScheduled);
        // The status is compared with the localized ProcessingStatus text, which falls back to
        // "Processing".
        if (!TextUtils.isEmpty(uploadStatus) && uploadStatus.equalsIgnoreCase(mLanguage.get("ProcessingStatus", "Processing"))) {
            mStartResultApiSceneList.add(sceneUid);
        }
        // Only the first Processing event arms the delay; every later one is added to the list
        // above and picked up by the running timer.
        if (!mIsResultApiScheduled && !TextUtils.isEmpty(uploadStatus) && uploadStatus.equalsIgnoreCase(mLanguage.get("ProcessingStatus", "Processing"))) {
            mIsResultApiScheduled = true;
            if (mStartSchedulingResultApi == null) {
                mStartSchedulingResultApi = new Handler();
            }
            // Polling starts 20 s after the first Processing status and then repeats every 5 s
            // inside scheduleSceneResultAPI.
            mStartSchedulingResultApi.postDelayed(mStartSchedulingResultApiRunnable, 20 * 1000);
        }
        // Adapter updates go through the main looper because this method can also run on the Timer
        // thread.
        mNotifyImageUploadHandler = new Handler(Looper.getMainLooper());
        // Each call overwrites the field, so onDestroy can remove only the most recently posted
        // runnable.
        mNotifyImageRunnable = () -> {
            if (mFeedbackSceneAdapter != null) {
                mFeedbackSceneAdapter.notifyImageUploaded(sceneUid, uploadStatus);
            }
        };
        mNotifyImageUploadHandler.post(mNotifyImageRunnable);
    }


    /**
     * Creates a Timer whose task runs right away and then every 5000 ms on the Timer's own thread;
     * each run walks the whole scene list.
     */
    private void scheduleSceneResultAPI() {
        Log.d(TAG, "scheduleSceneResultAPI");
        mTimer = new Timer();
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (mFeedbackViewModel.getSceneList() != null && !mFeedbackViewModel.getSceneList().isEmpty()) {
                    for (SceneItem sceneItem : mFeedbackViewModel.getSceneList()) {
                        // A start time of zero or less means polling has not begun for the scene,
                        // so it keeps any existing reason or gets the default not-available text,
                        // and a click shows that reason.
                        if (sceneItem.startResultApiTime<=0L) {
                            if (mNotProcessedSceneHashMap.get(sceneItem) != null) {
                                mNotProcessedSceneHashMap.put(sceneItem, mNotProcessedSceneHashMap.get(sceneItem));
                            } else {
                                mNotProcessedSceneHashMap.put(sceneItem, mLanguage.get("ResultNotAvailable", "Result not available since images not uploaded"));
                            }
                        }
                        if (mStartResultApiSceneList.contains(sceneItem.sceneUid)) {
                            // Polling of a scene ends when it is processed or stopResultApi() is
                            // true; noResult records the second case and blocks the request branch
                            // below.
                            if (sceneItem.stopResultApi() || sceneItem.processed) {
                                mStartResultApiSceneList.remove(sceneItem.sceneUid);
                                sceneItem.noResult = sceneItem.stopResultApi();
                                if (sceneItem.noResult) {
                                    // Reports "No Result" through the same path as upload
                                    // broadcasts, so the adapter shows it on the main thread.
                                    notifyImageUploaded(sceneItem.sceneUid, mSessionUId, mLanguage.get("NoResult", "No Result"), mFeedbackViewModel.getOutletCode());
                                }
                            } else if (!sceneItem.noResult) {
                                // Stamped only on the first poll, so later ticks keep the original
                                // start time.
                                if (sceneItem.startResultApiTime <= 0L) {
                                    sceneItem.startResultApiTime = System.currentTimeMillis();
                                }
                                Log.i(TAG, "sceneItem.gettingResult: " + sceneItem.gettingResult);
                                // gettingResult allows only one request per scene at a time. It is
                                // cleared when the request ends or can't be made.
                                if (!sceneItem.gettingResult) {
                                    sceneItem.gettingResult = true;
                                    // Passes the scene's index so the callback can also update the
                                    // list element at that position.
                                    getSceneResult(sceneItem, mFeedbackViewModel.getSceneList().indexOf(sceneItem));
                                }
                            }
                        }
                    }
                }
            }
        };
        mTimer.schedule(timerTask, 0, 5000);
    }

    /**
     * Asks the view model for the scene's result. A successful body with at least one facing marks
     * the scene processed and removes its reason; any other successful body stores its message,
     * the data message, or the default text.
     */
    private void getSceneResult(SceneItem sceneItem, int counter) {
        // With no connection the request is skipped and the flag cleared, so the next 5 s tick
        // tries again.
        if (NetworkUtils.isInternetConnected(this, null)) {
            mFeedbackViewModel.getSceneResult(mSessionUId, sceneItem, new retrofit2.Callback<SceneResult>() {
                @Override
                public void onResponse(@NonNull Call<SceneResult> call, @NonNull Response<SceneResult> response) {
                    // A non-success response leaves the reason map as it was and only clears
                    // gettingResult below.
                    if (response.code() == RetrofitClientInstance.SUCCESS_RESPONSE && response.body() != null && response.body().success) {

                        if (response.body().data != null && response.body().data.facings != null && response.body().data.facings.length > 0) {
                            if (mFeedbackSceneAdapter != null) {
                                // Shows the localized Processed status for the scene, falling back
                                // to "Processed".
                                mFeedbackSceneAdapter.notifyImageUploaded(sceneItem.sceneUid, mLanguage.get("ProcessedStatus", "Processed"));
                            }
                            // Removing the entry lets the click handler open the result screen for
                            // this scene.
                            mNotProcessedSceneHashMap.remove(sceneItem);
                            sceneItem.processed = true;
                            // Also marked on the list element at the index taken when the request
                            // started.
                            mFeedbackViewModel.getSceneList().get(counter).processed = true;
                        } else {
                            if (response.body().message != null) {
                                mNotProcessedSceneHashMap.put(sceneItem, response.body().message);
                            } else if (response.body().data != null && response.body().data.message != null) {
                                mNotProcessedSceneHashMap.put(sceneItem, response.body().data.message);
                            } else {
                                mNotProcessedSceneHashMap.put(sceneItem, mLanguage.get("ResultNotAvailable", "Result not available since images not uploaded"));
                            }
                        }
                    }
                    // Cleared for every response, with or without facings, so polling can go on
                    // until the scene is processed.
                    sceneItem.gettingResult = false;
                    mFeedbackViewModel.getSceneList().get(counter).gettingResult = false;
                }

                @Override
                public void onFailure(@NonNull Call<SceneResult> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    // Cleared on a failure too, so the next tick asks again.
                    sceneItem.gettingResult = false;
                }
            });
        } else {
            sceneItem.gettingResult = false;
        }
    }

    /**
     * mTimer is null until the first scheduling; cancel stops later ticks but lets a tick already
     * running finish.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button asks for confirmation only when scenes exist; a session with none ends at
        // once.
        if (item.getItemId() == android.R.id.home) {
            if (mFeedbackViewModel.getSceneList().size() > 0) {
                Utils.displayAlertDialog(this, false, getString(R.string.app_name),
                        mLanguage.get("DoYouWantToEndSession","Do you want to End Session?"),
                        mLanguage.get("OK","OK"), (dialog, which) -> {
                    dialog.dismiss();
                    onFeedBackFinish(null);
                }, mLanguage.get("No","No"));

            } else {
                onFeedBackFinish(null);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Turns the cooler button back on each time the activity becomes visible, after
        // onSceneClick disabled it for the camera launch.
        mActivityFeedbackBinding.addCoolerImageFab.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as the Up button: confirm when scenes exist, otherwise end
        // the session at once.
        if (mFeedbackViewModel.getSceneList().size() > 0) {
            Utils.displayAlertDialog(this, false, getString(R.string.app_name),
                    mLanguage.get("DoYouWantToEndSession","Do you want to End Session?"),
                    mLanguage.get("OK","OK"), (dialog, which) -> {
                dialog.dismiss();
                onFeedBackFinish(null);
            }, mLanguage.get("No","No"));
        } else {
            onFeedBackFinish(null);
        }
    }

    /**
     * Yes and Discard both end the session through onFeedBackFinish; No only closes the dialog.
     */
    private void displayAlertDialogWithThreeTab(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getResources().getString(R.string.scene_alert_message));
        builder.setPositiveButton(getResources().getString(R.string.alert_YES), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onFeedBackFinish(null);

            }
        });

        builder.setNeutralButton(getResources().getString(R.string.alert_Discard), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onFeedBackFinish(null);

            }
        });

        builder.setNegativeButton(getResources().getString(R.string.alert_NO), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Saves end data under the current session id and then finishes unless the activity is already
     * finishing; the view argument is not read, so code passes null.
     */
    public void onFeedBackFinish(View view) {
        mFeedbackViewModel.saveEndSessionData(mSessionUId);
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Toggles the scene list panel, and only when at least one scene exists.
     */
    public void onCollapseButtonClick(View view) {
        if (!mFeedbackViewModel.getSceneList().isEmpty()) {
            if (mActivityFeedbackBinding.sceneRecyclerviewRootLayout.getVisibility() == View.VISIBLE) {
                Utils.collapse(mActivityFeedbackBinding.sceneRecyclerviewRootLayout);
            } else {
                Utils.expand(mActivityFeedbackBinding.sceneRecyclerviewRootLayout);
            }
        }
    }

    /**
     * Handles both add buttons from the layout: the cooler button opens the camera directly, and
     * any other view shows the ambient sub type chooser.
     */
    public void onSceneClick(View viewId) {
        // Hard cap of MAX_SCENE scenes. The same number fills the %s in the message.
        if (mFeedbackViewModel.getSceneList().size() < Constant.MAX_SCENE) {
            if (viewId.getId() == R.id.add_cooler_image_fab) {
                // Disabled so a second tap cannot start the camera twice; onStart turns it back
                // on.
                mActivityFeedbackBinding.addCoolerImageFab.setEnabled(false);
                navigateToCameraActivity(Constant.COOLER, Constant.COOLER_SUB_TYPE_ID);
            } else {
                displayAmbientSubTypeDialog();
            }
        } else {
            showToast(String.format(mLanguage.get("MaxSceneLimitMsg","You can add maximum %s scenes"), Constant.MAX_SCENE));
        }

    }

    /**
     * The four labels map by index to R.array.ambient_sub_type_id, so the two orders must match:
     * choosing Rack, index 2, sends the third id of that array.
     */
    private void displayAmbientSubTypeDialog() {
        mActivityFeedbackBinding.addAmbiantImageFab.setEnabled(false);
        String[] sceneType = {mLanguage.get("Display","Display"),
                mLanguage.get("End","End"),
                mLanguage.get("Rack","Rack"),
                mLanguage.get("Shelf","Shelf")
        };
        Utils.displayAlertDialogWithList(this, mLanguage.get("SelectSubType","Select Sub Scene Type"), sceneType, (dialog, index) -> {
            navigateToCameraActivity(Constant.AMBIENT, getResources().getIntArray(R.array.ambient_sub_type_id)[index]);
        });
        // Turned back on right after the dialog is requested, not when the user picks or closes
        // it.
        mActivityFeedbackBinding.addAmbiantImageFab.setEnabled(true);
    }


    /**
     * Records the type and sub type for onActivityResult, then starts the camera with request code
     * 1001, the request JSON and the saved language name.
     */
    private void navigateToCameraActivity(final String sceneTypeCategory, int subSceneType) {
        mSubSceneType = subSceneType;
        mSelectedSceneType = new SceneType();
        // Any category other than COOLER, compared ignoring case, gets the ambient id.
        mSelectedSceneType.sceneTypeId =sceneTypeCategory.equalsIgnoreCase(Constant.COOLER) ? Constant.COOLER_ID : Constant.AMBIENT_ID;
        mSelectedSceneType.sceneTypeCategory = sceneTypeCategory;
        Intent cameraIntent = new Intent(this, CameraActivity.class);
        cameraIntent.putExtra("cameraRequestJson", getCameraRequestJson(mSelectedSceneType));
        cameraIntent.putExtra("language_name", PreferenceManager.getInstance(this).getLanguageName());
        startActivityForResult(cameraIntent, 1001);

    }

    /**
     * Produces JSON such as {"sceneTypeId":2,"captureCount":1}; sceneTypeId must hold a numeric
     * string, since parseInt throws NumberFormatException, which the JSONException catch does not
     * handle.
     */
    private String getCameraRequestJson(SceneType sceneType) {
        JSONObject sceneTypeRequestJsonObject = new JSONObject();
        try {
            sceneTypeRequestJsonObject.put("sceneTypeId", Integer.parseInt(sceneType.sceneTypeId));
            sceneTypeRequestJsonObject.put("captureCount", sceneType.captureCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(FeedbackActivity.class.getSimpleName(), "request: " + sceneTypeRequestJsonObject.toString());
        return sceneTypeRequestJsonObject.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, getClass().getSimpleName() + " onActivityResult requestCode = " + requestCode + " resultCode = " + resultCode);
        // Only the camera request code is handled; a cancelled result or null data leaves the list
        // untouched.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String cameraResponseJsonString = data.getStringExtra("cameraResponse");
                    String sensorJsonPath = data.getStringExtra("sensorJsonFilePath");
                    Log.d(TAG, "cameraResponseJson: " + cameraResponseJsonString);
                    if (cameraResponseJsonString != null) {
                        // A capture whose response is not successful saves nothing, but the list
                        // is still refreshed below.
                        CameraResponse cameraResponse = new Gson().fromJson(cameraResponseJsonString, CameraResponse.class);
                        if (cameraResponse.success) {
                            // To save scene and image data in Realm DB.
                            SceneItem sceneItem = mFeedbackViewModel.saveStartSceneAndImageData(mSessionUId, cameraResponse, mSelectedSceneType, sensorJsonPath, mSubSceneType);
                            mFeedbackViewModel.addScene(sceneItem);
                            // A new scene starts with the not-available reason, so it cannot be
                            // opened until a response with facings removes it.
                            mNotProcessedSceneHashMap.put(sceneItem, mLanguage.get("ResultNotAvailable", "Result not available since images not uploaded"));
                            if (NetworkUtils.isNetworkAvailable(this)) {
                                // The local "restart" broadcast is sent only while the network is
                                // available.
                                sendRestartBroadcast();
                            }
                        }

                    }
                    setSceneAdapter();
                }

            }
        }

    }

    private void sendRestartBroadcast() {
        final Intent intent = new Intent("restart");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Creates the adapter once over the view model's list, reattaches it if the RecyclerView has
     * no adapter, and otherwise redraws all items.
     */
    private void setSceneAdapter() {
        if (mFeedbackSceneAdapter == null) {
            mFeedbackSceneAdapter = new FeedbackSceneAdapter(mFeedbackViewModel.getSceneList(), mFeedbackSceneAdapterListener);
            mActivityFeedbackBinding.sceneRecyclerview.setAdapter(mFeedbackSceneAdapter);
        } else if (mActivityFeedbackBinding.sceneRecyclerview.getAdapter() == null) {
            mActivityFeedbackBinding.sceneRecyclerview.setAdapter(mFeedbackSceneAdapter);
        } else {
            mFeedbackSceneAdapter.notifyDataSetChanged();
        }
    }

    private FullScreenImageModel getMediaGalleryModel(int position, List<SceneImageDataModel> sceneImageDataModelList) {
        FullScreenImageModel fullScreenImageModel = new FullScreenImageModel();
        fullScreenImageModel.setPosition(position);
        List<FullScreenImageItemModel> fullScreenImageItemModelList = new ArrayList<>();
        for (SceneImageDataModel sceneImageDataModel : sceneImageDataModelList) {
            FullScreenImageItemModel fullScreenImageItemModel = new FullScreenImageItemModel();
            fullScreenImageItemModel.locationImageUrl = "file://" + sceneImageDataModel.realmGet$imagePath();
            fullScreenImageItemModelList.add(fullScreenImageItemModel);
        }
        fullScreenImageModel.setImages(fullScreenImageItemModelList);
        return fullScreenImageModel;
    }

    private void sendLocalBroadCast(String action) {
        Log.i(TAG, "sendLocalBroadCast: " + action);
        final Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent);
    }


    @Override
    protected void onDestroy() {
        // Unregistered first, so no broadcast arrives while the rest is torn down.
        unRegisterLocalBroadCastReceiver();
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // Removes the 20 s start if it has not run yet; a Timer that has already started is
        // cancelled by stopTimer below.
        if (mStartSchedulingResultApi != null) {
            mStartSchedulingResultApi.removeCallbacks(mStartSchedulingResultApiRunnable);
        }
        if (mNotifyImageUploadHandler != null && mNotifyImageRunnable != null) {
            mNotifyImageUploadHandler.removeCallbacks(mNotifyImageRunnable);
        }
        mFeedbackViewModel.onDestroy();
        stopTimer();
    }

    private void unRegisterLocalBroadCastReceiver() {
        if (mLocalBroadcastManager != null) {
            mLocalBroadcastManager.unregisterReceiver(mLocalBroadCastReceiver);
        }
    }
}

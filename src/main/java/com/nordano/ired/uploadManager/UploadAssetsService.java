/*
 * Foreground service that starts upload runs and shows their progress. Its notification is built
 * lazily and updated in place. It listens for system connectivity changes and for the local
 * Constant.RESTART broadcast. On either, when UploadManager.isRunning is false, a new thread gets
 * the ApiCallsUploadImage singleton and creates an UploadManager with this service as its
 * UploadStatus listener. Progress callbacks update the notification. A finished upload stops the
 * service. Session expiry and lost connectivity only clear the running flag.
 */
package com.nordano.ired.uploadManager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.nordano.ired.R;
import com.nordano.ired.utils.NetworkUtils;

public class UploadAssetsService extends Service implements UploadManager.UploadStatus {
    private static final String TAG = "UploadAssetsService";
    /**
     * Created by the first showNotification call and reused, so later calls only change title,
     * text and progress.
     */
    private NotificationCompat.Builder mNotificationBuilder;
    private String CONTENT_INFO = "DataUpload Service";
    private UploadManager.UploadStatus uploadListener;
    private CharSequence VERBOSE_NOTIFICATION_CHANNEL_NAME = "DataUpload Service";
    private String CHANNEL_ID = "50";
    private Context _con;

    @Override
    public void onCreate() {
        super.onCreate();
        // The service itself receives UploadManager status callbacks, and this reference is handed
        // to each new UploadManager.
        uploadListener = this;
        // Puts the service in the foreground at once, before any upload starts. max and progress
        // are ignored because isProgress is false.
        showNotification("IRED service running", "", 0, 20, false);
        registerEventReceivers();
        registerBroadCastReceiver();
    }

    private BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Every connectivity change is first relayed to in-app listeners as a local broadcast,
            // whatever the new state.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                Intent intent2 = new Intent("ebest_connectivity_change_action");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
                String status = NetworkUtils.isNetworkAvailable(UploadAssetsService.this) ? "Connected" : "Not Connected";
                if (status.equalsIgnoreCase("Connected")) {
                    // A run starts only while UploadManager.isRunning is false. This service
                    // clears the flag on disconnection, on session expiry and in onDestroy.
                    if (!UploadManager.isRunning) {
                        // The work runs on a new thread because a receiver registered this way
                        // gets onReceive on the main thread.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ApiCallsUploadImage apiCallsUploadImage = ApiCallsUploadImage.getInstance(UploadAssetsService.this);
                                apiCallsUploadImage.initializeRealmForFetchData(uploadListener);
                            }
                        });
                        thread.start();
                    } else {
                        Log.v("still", "as true not got access");
                    }
                } else {
                    UploadManager.isRunning = false;
                }
            }
        }
    };
    private BroadcastReceiver mLocalBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles Constant.RESTART, the only action in its filter, like a regained connection
            // but without checking the network.
            if (intent != null) {
                Log.v("still", "trying to get into system with new data");
                Log.v("still", UploadManager.isRunning + "");
                if (!UploadManager.isRunning) {
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ApiCallsUploadImage apiCallsUploadImage = ApiCallsUploadImage.getInstance(UploadAssetsService.this);
                            apiCallsUploadImage.initializeRealmForFetchData(uploadListener);
                        }
                    });
                    thread.start();
                } else {
                    Log.v("still", "as true not got access");

                }
            }
        }
    };

    private void registerBroadCastReceiver() {
        registerReceiver(mBroadCastReceiver, getIntentFilter());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered here: the connectivity one from the Context and the
        // RESTART one from LocalBroadcastManager, matching how each was registered.
        unRegisterEventReceivers();
        UploadManager.isRunning = false;
        stopSelf();
    }

    void unRegisterEventReceivers() {
        unregisterReceiver(mBroadCastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadCastReceiver);
    }

    void registerEventReceivers() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalBroadCastReceiver, getLocalIntentFilter());
    }

    private IntentFilter getLocalIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RESTART);
        return intentFilter;
    }

    private IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return intentFilter;
    }

    private void sendRestartBroadcast() {
        // Sending this makes mLocalBroadCastReceiver start a run when none is active.
        Intent intentRestart = new Intent(Constant.RESTART);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentRestart);
    }

    /**
     * Create a foreground service notification
     *
     * @param title
     * @param text
     * @param progress
     * @param max
     * @param isProgress
     */
    public void showNotification(String title, String text, int progress, int max, boolean isProgress) {
        try {
            if (mNotificationBuilder == null) {
                // The value starts as the pre-N priority constant and becomes IMPORTANCE_DEFAULT
                // on N and later. Only Android O and later use it, for the channel.
                int importance = Notification.PRIORITY_DEFAULT;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    importance = NotificationManager.IMPORTANCE_DEFAULT;
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationChannel crNotificationChannel = new NotificationChannel(CHANNEL_ID, VERBOSE_NOTIFICATION_CHANNEL_NAME, importance);
                    crNotificationChannel.enableVibration(false);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(crNotificationChannel);
                    }
                    mNotificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
                } else {
                    mNotificationBuilder = new NotificationCompat.Builder(this);
                }
                mNotificationBuilder.setSmallIcon(R.drawable.notification_icon_small);
                mNotificationBuilder.setColor(getResources().getColor(R.color.notification));
                mNotificationBuilder.setContentInfo(CONTENT_INFO);
                mNotificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                mNotificationBuilder.setVibrate(null);
                mNotificationBuilder.setOnlyAlertOnce(true);

            }
            mNotificationBuilder.setNumber(0);
            if (isProgress) {
                mNotificationBuilder.setContentTitle(title);
                // A progress of 0 is shown as 1, so the text never reads 0%. With max 20, progress
                // 0 shows 5% and 10 shows 50%, while the bar uses the raw progress.
                int progressValue = progress == 0 ? progress + 1 : progress;
                float result = ((float) progressValue / max) * 100;
                int progressInt = (int) result;
                // At or past max the text becomes "<text> Complete" and the bar is removed, for
                // example at 20 of 20.
                if (progress >= max) {
                    mNotificationBuilder.setContentText(String.format("%s Complete", text));
                    mNotificationBuilder.setProgress(0, 0, false);
                } else {
                    mNotificationBuilder.setContentText(String.format("%s (%s", text, progressInt) + "%)");
                    mNotificationBuilder.setProgress(max, progress, false);
                }
            } else {
                mNotificationBuilder.setContentTitle(title);
                mNotificationBuilder.setContentText(text);
                mNotificationBuilder.setProgress(0, 0, false);
            }

            mNotificationBuilder.setContentIntent(getHomePendingIntent());
            // Every call posts under id 2, so the same foreground notification is updated rather
            // than a new one added.
            startForeground(2, mNotificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get goto home PendingIntent
     *
     * @return PendingIntent
     */
    private PendingIntent getHomePendingIntent() {
        PackageManager packageManager = getPackageManager();
        // Tapping the notification opens the app's launch activity, in a new task or by bringing
        // its existing task forward.
        Intent launchIntent = packageManager.getLaunchIntentForPackage(getPackageName());
        launchIntent.setPackage(null);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return PendingIntent.getActivity(this, 0, launchIntent, 0);
    }

    @Override
    public void uploadProgress(int max, int progress, String title, boolean isProgress) {
        // Forwards UploadManager progress with a fixed title, and the passed title becomes the
        // notification text.
        showNotification("iRED CCEP ", title, progress, max, isProgress);
    }

    @Override
    public void isSessionExpired(boolean b) {
        // Expiry only clears the flag. The service and its receivers stay up, so a later
        // connectivity change or RESTART broadcast can start a new run.
        if (b) {
            UploadManager.isRunning = false;
            Log.v("still", "service destroyed");
        }
    }

    @Override
    public void uploadRestart(boolean b) {
    }

    @Override
    public void isUploadDone(boolean b) {
        if (b) {
            // Stopping leads to onDestroy, which unregisters the receivers and clears
            // UploadManager.isRunning.
            stopSelf();
        }
    }

    @Override
    public void uploadRestartOnFailed(boolean b) {

    }
}

/*
 * Robolectric tests of the feedback screen's scene cards and the result screen they open. setUp
 * starts the stub server, resets upload state and logs in, creates the upload service and opens
 * feedback; tearDown destroys them in the reverse order. The first test captures a two-image
 * scene, checks that a card still processing only toasts, then advances the main looper so polling
 * can mark it Processed and opens the result activity from the intent the click started. The
 * second test drives polling through an offline tick and a failed HTTP request before letting it
 * succeed against the stub server.
 */
package com.nordano.ired.feedback;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordano.ired.R;
import com.nordano.ired.TestSupport;
import com.nordano.ired.feedback.activity.FeedbackActivity;
import com.nordano.ired.feedback.activity.SceneResultActivity;
import com.nordano.ired.uploadManager.UploadAssetsService;
import com.nordano.ired.uploadManager.UploadTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.nordano.ired.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SceneResultTest {
    private StubServer server;
    private ServiceController<UploadAssetsService> service;
    private ActivityController<FeedbackActivity> feedback;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        UploadTest.resetAndLogin();
        // create() runs only onCreate on the service; it is not started with an intent here.
        service = Robolectric.buildService(UploadAssetsService.class).create();
        feedback = UploadTest.openFeedback();
    }

    @After
    public void tearDown() {
        feedback.destroy();
        service.destroy();
        server.stop();
    }

    /** An unprocessed card toasts its reason; polling turns it Processed; tapping it lists each facing, with no spinner over a blank image. */
    @Test
    public void processedSceneOpensItsResult() throws Exception {
        FeedbackActivity activity = feedback.get();
        UploadTest.capture(activity, 2);
        // The leading colon is part of the status label text as the card shows it.
        idleUntil(() -> UploadTest.status(activity, 0).equals(":Processing"));
        UploadTest.card(activity, 0).performClick();
        // A card not yet processed must toast and start nothing; assertNull confirms no activity
        // was queued.
        assertEquals("Result not available since images not uploaded", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // idleFor moves the main looper clock 20 seconds ahead, so delayed polling runnables
        // posted on it become due and run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        idleUntil(() -> UploadTest.status(activity, 0).equals(":Processed"));
        UploadTest.card(activity, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Building the activity from the started intent passes the extras the card click put on
        // it.
        SceneResultActivity result = Robolectric.buildActivity(SceneResultActivity.class, started).setup().get();
        RecyclerView facings = result.findViewById(R.id.scene_details_recycler_view);
        // Rows bind after setup, so this waits for two children, one per captured image.
        idleUntil(() -> facings.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            View row = facings.getChildAt(i);
            // For i = 0 the four texts joined by spaces must read "Cooler product 1 SKU-1-1-1
            // Cooler 2".
            assertEquals("Cooler product " + (i + 1) + " SKU-1-1-" + (i + 1) + " Cooler 2", text(row, R.id.coke_title_textview) + " "
                    + text(row, R.id.coke_number_textview) + " " + text(row, R.id.coke_brand_textview) + " " + text(row, R.id.coke_data_textview));
            // getCreatedFromResId reports which resource the drawable was built from, here the
            // white_coke placeholder.
            assertEquals(R.drawable.white_coke, shadowOf(((ImageView) row.findViewById(R.id.coke_imageview)).getDrawable()).getCreatedFromResId());
            assertEquals(View.GONE, row.findViewById(R.id.progress_bar).getVisibility());
        }
    }

    /** Polling asks again after a tick while offline and after a request that failed. */
    @Test
    public void pollingRetriesAfterOfflineTickAndFailedRequest() throws Exception {
        FeedbackActivity activity = feedback.get();
        UploadTest.capture(activity, 1);
        idleUntil(() -> UploadTest.status(activity, 0).equals(":Processing"));
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        // A real-time pause, unlike idleFor, gives threads outside the main looper time to run.
        Thread.sleep(1000); // the first tick runs offline

        AtomicBoolean failed = new AtomicBoolean();
        // OkHttp's log lines reach the java.util.logging Logger named after OkHttpClient; the
        // filter flags a record starting "<-- HTTP FAILED" and returns true so every record is
        // still logged.
        Logger okHttpLog = Logger.getLogger(OkHttpClient.class.getName());
        okHttpLog.setFilter(r -> {
            if (r.getMessage().startsWith("<-- HTTP FAILED")) {
                failed.set(true);
            }
            return true;
        });
        // Port 1 on loopback has nothing listening, so the next poll request fails.
        System.setProperty("ired.server.url", "http://127.0.0.1:1");
        shadowOf(cm).setActiveNetworkInfo(online);
        try {
            idleUntil(failed::get);
        } finally {
            // The Logger is process-wide, so the filter is removed even if the wait throws.
            okHttpLog.setFilter(null);
        }
        // Pointing back at the stub server lets a later poll succeed and turn the card Processed.
        System.setProperty("ired.server.url", server.url());
        idleUntil(() -> UploadTest.status(activity, 0).equals(":Processed"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

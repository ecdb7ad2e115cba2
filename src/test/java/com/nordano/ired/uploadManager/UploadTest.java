/*
 * Robolectric tests of the upload pipeline that sends sessions, scenes, images and session ends
 * stored in Realm through UploadAssetsService. setUp starts the stub server, resets the upload
 * statics and logs in, creates the service and registers a local receiver that records each
 * "progress" broadcast as "sceneId status". The public static helpers (resetAndLogin,
 * openFeedback, capture, card, status) are also used by SceneResultTest to reach the same screen
 * state. serveApp swaps in a JDK HttpServer whose status per request is chosen by a callback, so
 * tests can make chosen calls fail and then point the app back at the stub server.
 */
package com.nordano.ired.uploadManager;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ebestiot.ircamera.activities.CameraActivity;
import com.nordano.ired.R;
import com.nordano.ired.TestSupport;
import com.nordano.ired.activity.LoginActivity;
import com.nordano.ired.common.manager.PreferenceManager;
import com.nordano.ired.common.network.GetDataService;
import com.nordano.ired.common.network.RetrofitClientInstance;
import com.nordano.ired.database.model.EndSessionDataModel;
import com.nordano.ired.database.model.SceneImageDataModel;
import com.nordano.ired.database.model.StartSceneDataModel;
import com.nordano.ired.database.model.StartSessionDataModel;
import com.nordano.ired.feedback.activity.FeedbackActivity;
import com.nordano.ired.home.model.LocationModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import io.realm.Realm;
import stubserver.StubServer;

import static com.nordano.ired.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Realm realm = Realm.getDefaultInstance();
    /**
     * Progress strings in arrival order, e.g. "<sceneUid> Uploading" then "<sceneUid> Processing".
     */
    private final List<String> progress = new ArrayList<>();
    private StubServer server;
    private ServiceController<UploadAssetsService> service;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        resetAndLogin();
        service = Robolectric.buildService(UploadAssetsService.class).create();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(intent.getStringExtra("scene_id") + " " + intent.getStringExtra("status"));
            }
        }, new IntentFilter("progress"));
    }

    @After
    public void tearDown() {
        service.destroy();
        server.stop();
    }

    /** Resets the upload statics, which outlive a test (the singleton keeps the old app), and logs in as LoginActivity does. */
    public static void resetAndLogin() throws Exception {
        // isRunning is cleared so a new upload run can start in this test.
        UploadManager.isRunning = false;
        // The static field is read by reflection and set to null; the null target is allowed
        // because the field is static.
        Field manager = ApiCallsUploadImage.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
        // The token from the stub server's login response is stored where the app reads it for
        // later calls.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).setAuthtoken(api()
                .getLoginData(TestSupport.EMAIL, TestSupport.PASSWORD, "en", "{}").execute().body().getAuthToken());
    }

    private static GetDataService api() {
        return RetrofitClientInstance.getClient(0).create(GetDataService.class);
    }

    /** Opens an outlet's feedback as HomeActivity.onOutletClick does. */
    public static ActivityController<FeedbackActivity> openFeedback() {
        // Only locationCode is set; the test needs no other outlet field.
        LocationModel outlet = new LocationModel();
        outlet.locationCode = "SH-0101";
        return Robolectric.buildActivity(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FeedbackActivity.class).putExtra("outlet_model", outlet)).setup();
    }

    /** Takes a cooler scene of n images through the camera screen. */
    public static void capture(FeedbackActivity feedback, int n) {
        feedback.findViewById(R.id.add_cooler_image_fab).performClick();
        // The fab click queues the camera intent; building CameraActivity from it gives the camera
        // the same extras.
        Intent started = shadowOf(feedback).getNextStartedActivity();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started).setup().get();
        // Each capture click takes one image, so n clicks give a scene of n images.
        for (int i = 0; i < n; i++) {
            camera.findViewById(CameraActivity.ID_CAPTURE).performClick();
        }
        camera.findViewById(CameraActivity.ID_DONE).performClick();
        // receiveResult hands the camera's result intent back to feedback with RESULT_OK, as
        // returning from the camera would.
        shadowOf(feedback).receiveResult(started, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
    }

    public static View card(FeedbackActivity feedback, int position) {
        // The holder exists only for a card that has been laid out.
        return ((RecyclerView) feedback.findViewById(R.id.scene_recyclerview)).findViewHolderForAdapterPosition(position).itemView;
    }

    public static String status(FeedbackActivity feedback, int position) {
        return ((TextView) card(feedback, position).findViewById(R.id.scene_status_textview)).getText().toString();
    }

    /** Points the app at a server on loopback that answers every call with success, under the status given for its path and body. */
    private static HttpServer serveApp(BiFunction<String, String, Integer> status) throws IOException {
        // Port 0 lets the system pick a free port, read back from getAddress() below.
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", ex -> {
            // ISO_8859_1 maps each byte to one char, so multipart bodies can be searched for a
            // uid.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            // 16 is the byte length of {"success":true}, the body written next.
            ex.sendResponseHeaders(status.apply(ex.getRequestURI().getPath(), body), 16);
            ex.getResponseBody().write("{\"success\":true}".getBytes());
            ex.close();
        });
        fake.start();
        // The app reads its base URL from this property, so requests go to this server from now
        // on.
        System.setProperty("ired.server.url", "http://127.0.0.1:" + fake.getAddress().getPort());
        return fake;
    }

    private static boolean noNetworkShown(FeedbackActivity feedback) {
        // isShown is true only when the label and all its ancestors are visible.
        return card(feedback, 0).findViewById(R.id.no_internet_status_textview).isShown();
    }

    /** A session of two scenes goes up scene by scene, then its end; the records are marked uploaded. */
    @Test
    public void uploadsSessionScenesImagesAndEnd() throws Exception {
        FeedbackActivity feedback = openFeedback().get();
        // Two captures give one session with two scenes, of 2 and 1 images, 3 in all.
        capture(feedback, 2);
        capture(feedback, 1);
        // Finishing the session creates its end record, sent after the scenes.
        feedback.findViewById(R.id.finish_button).performClick();
        StartSessionDataModel session = realm.where(StartSessionDataModel.class).findFirst();
        idleUntil(() -> session.isUploaded && status(feedback, 1).equals(":Processing"));

        assertEquals(session.sessionStartTime, server.sessions().get(session.sessionUid).get("sessionStartTime"));
        // The end carries the session's total of 3 images, sent as a string.
        assertEquals("3", server.ends().get(session.sessionUid).get("imageCount"));
        for (StartSceneDataModel scene : realm.where(StartSceneDataModel.class).findAll()) {
            Map<String, String> sent = server.scenes().get(scene.sceneUId);
            assertTrue(scene.isUploaded);
            // Two fields are compared as one concatenation; sessionUid followed by the count must
            // match what the server stored.
            assertEquals(scene.sessionUid + scene.imageCount, sent.get("sessionUid") + sent.get("imageCount"));
            assertArrayEquals(Files.readAllBytes(Paths.get(scene.sensorDataFilePath)), server.file(scene.sceneUId));
            // distinct() removes repeated broadcasts, leaving each scene's statuses in order:
            // exactly Uploading, then Processing.
            assertEquals(Arrays.asList(scene.sceneUId + " Uploading", scene.sceneUId + " Processing"),
                    progress.stream().filter(p -> p.startsWith(scene.sceneUId)).distinct().collect(Collectors.toList()));
        }
        for (SceneImageDataModel image : realm.where(SceneImageDataModel.class).findAll()) {
            Map<String, String> sent = server.images().get(image.imageUId);
            assertTrue(image.isUploaded);
            assertEquals(image.sceneUid + image.imageSerial, sent.get("sceneUid") + sent.get("imageSerial"));
            assertArrayEquals(Files.readAllBytes(Paths.get(image.imagePath)), server.file(image.imageUId));
        }
        // "android.text" is the notification's text extra.
        assertEquals("Uploading done", shadowOf(service.get()).getLastForegroundNotification().extras.getString("android.text"));
    }

    /** A 401 during upload sends the logout broadcast; feedback goes back to login with the timeout toast. */
    @Test
    public void expiredTokenLogsOut() throws Exception {
        // Ending the token on the server while preferences keep it makes the next upload call come
        // back 401.
        api().userLogout(PreferenceManager.getInstance(app).getAuthtoken()).execute();
        FeedbackActivity feedback = openFeedback().get();
        capture(feedback, 1);
        idleUntil(feedback::isFinishing);
        assertEquals("Your session has expired. Please login again.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UploadManager.isRunning);
    }

    /** Offline a capture waits with the no-network label; online, an image server error keeps it pending and passes retry it. */
    @Test
    public void offlineAndImageServerErrorLeaveRecordsPending() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // Offline before feedback opens, so the capture cannot upload.
        shadowOf(cm).setActiveNetworkInfo(null);
        FeedbackActivity feedback = openFeedback().get();
        capture(feedback, 1);
        idleUntil(() -> noNetworkShown(feedback));
        card(feedback, 0).performClick();
        assertEquals("No network available", ShadowToast.getTextOfLatestToast());

        AtomicInteger tries = new AtomicInteger();
        // The && short-circuits, so only uploadImage requests are counted, and each of those is
        // answered 500; every other path gets 200.
        HttpServer failing = serveApp((path, body) -> path.endsWith("uploadImage") && tries.incrementAndGet() > 0 ? 500 : 200);
        shadowOf(cm).setActiveNetworkInfo(online);
        // Apps hear network changes through this broadcast; the shadow network change alone does
        // not send it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Two or more tries show the image was retried, and the hidden label shows the card saw
        // the network return.
        idleUntil(() -> tries.get() >= 2 && !noNetworkShown(feedback));
        SceneImageDataModel image = realm.where(SceneImageDataModel.class).findFirst();
        StartSceneDataModel scene = realm.where(StartSceneDataModel.class).findFirst();
        // Even with a 200 for its start, the scene is not marked uploaded while its image failed.
        assertFalse(image.isUploaded || scene.isUploaded);
        assertEquals(":Uploading", status(feedback, 0));

        // Switching to the stub server lets the next pass send the pending records.
        System.setProperty("ired.server.url", server.url());
        idleUntil(() -> scene.isUploaded && image.isUploaded && status(feedback, 0).equals(":Processing"));
        failing.stop(0);
        assertEquals(image.sceneUid, server.images().get(image.imageUId).get("sceneUid"));
        // Going offline again must bring the no-network label back.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> noNetworkShown(feedback));
    }

    /** A scene start refused with a 404 is sent again; of two images, one refused alone stays pending and the next pass sends it again. */
    @Test
    public void refusedSceneAndImageAreSentAgain() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        FeedbackActivity feedback = openFeedback().get();
        capture(feedback, 2);
        // refused is the request key for the first image, e.g. "uploadImage <uid>".
        String refusedUid = realm.where(SceneImageDataModel.class).findFirst().imageUId, refused = "uploadImage " + refusedUid;
        List<String> requests = new ArrayList<>();
        HttpServer refusing = serveApp((path, body) -> {
            // The key is the last path segment, with the uid added when the body names the refused
            // image: "startScene", "uploadImage <uid>" or plain "uploadImage".
            String request = path.substring(path.lastIndexOf('/') + 1) + (body.contains(refusedUid) ? " " + refusedUid : "");
            // Only the first startScene and the first request for the refused image get 404; every
            // repeat gets 200.
            boolean refuse = (request.equals("startScene") || request.equals(refused)) && !requests.contains(request);
            requests.add(request);
            return refuse ? 404 : 200;
        });
        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StartSceneDataModel scene = realm.where(StartSceneDataModel.class).findFirst();
        idleUntil(() -> scene.isUploaded && status(feedback, 0).equals(":Processing"));
        refusing.stop(0);
        // Expected totals: startScene three times, the refused image twice, the other image once.
        assertEquals(3, Collections.frequency(requests, "startScene"));
        assertEquals(2, Collections.frequency(requests, refused));
        assertEquals(1, Collections.frequency(requests, "uploadImage"));
        assertTrue(realm.where(SceneImageDataModel.class).findAll().stream().allMatch(i -> i.isUploaded));
    }

    /** A duplicate_session_uid broadcast for the current session (only) moves its image, scene and end rows to the new uid. */
    @Test
    public void duplicateSessionUidMovesRows() {
        // Offline, nothing uploads, so all rows stay local where the rename can reach them.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        FeedbackActivity feedback = openFeedback().get();
        capture(feedback, 2);
        String old = realm.where(StartSessionDataModel.class).findFirst().sessionUid;
        // "other" matches no session and must change nothing; the second broadcast renames the
        // real session to old + "-renamed".
        for (String uid : new String[]{"other", old}) {
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("duplicate_session_uid")
                    .putExtra("old_session_id", uid).putExtra("new_session_id", uid + "-renamed"));
        }
        // Idling delivers the queued local broadcasts before finishing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The end row is created after the rename, and must carry the new uid.
        feedback.findViewById(R.id.finish_button).performClick();
        String uid = old + "-renamed";
        // Under the new uid: both images, the one scene and the one end row.
        assertEquals(2, realm.where(SceneImageDataModel.class).equalTo("sessionUid", uid).findAll().size());
        assertEquals(1, realm.where(StartSceneDataModel.class).equalTo("sessionUid", uid).findAll().size());
        assertEquals(1, realm.where(EndSessionDataModel.class).equalTo("sessionUid", uid).findAll().size());
    }
}

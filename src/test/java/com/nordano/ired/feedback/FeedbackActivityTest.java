/*
 * Tests the outlet feedback screen. Opening it with an outlet stores a start session, each
 * floating button leads through CameraActivity to a stored scene with its images, and finishing or
 * leaving stores an end session. Records are read straight from the default Realm, which
 * TestSupport clears before each test. The screen is held in an ActivityController so that
 * camera() can pause and stop it while the camera runs, then restart it, deliver the camera's
 * result and resume it. RecyclerViews are measured and laid out by hand before their children are
 * read.
 */
package com.nordano.ired.feedback;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ebestiot.ircamera.activities.CameraActivity;
import com.nordano.ired.R;
import com.nordano.ired.TestSupport;
import com.nordano.ired.common.manager.PreferenceManager;
import com.nordano.ired.database.model.EndSessionDataModel;
import com.nordano.ired.database.model.SceneImageDataModel;
import com.nordano.ired.database.model.StartSceneDataModel;
import com.nordano.ired.database.model.StartSessionDataModel;
import com.nordano.ired.feedback.activity.FeedbackActivity;
import com.nordano.ired.feedback.activity.FullScreenImageActivity;
import com.nordano.ired.home.model.LocationModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import io.realm.Realm;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private StubServer server;
    /**
     * Controller of the screen opened most recently; open replaces it, so tap, camera and card act
     * on the latest screen.
     */
    private ActivityController<FeedbackActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Outlet 103 of stubs/server/outlets.json, opened as HomeActivity.onOutletClick opens it. */
    private FeedbackActivity open(String salesRep) {
        // The outlet code "SH-0103" set here is what the session, scenes and images are later
        // checked to carry.
        LocationModel outlet = new LocationModel();
        outlet.locationId = 103;
        outlet.locationCode = "SH-0103";
        outlet.locationName = "Bund Convenience";
        outlet.streetAddress = "15 Zhongshan East 1st Road";
        outlet.city = "Shanghai";
        outlet.state = "Shanghai";
        outlet.country = "China";
        outlet.locationSalesRep = salesRep;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("outlet_model", outlet);
        screen = Robolectric.buildActivity(FeedbackActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return screen.get();
    }

    private void tap(int id) {
        View view = screen.get().findViewById(id);
        // Asserting the view is enabled keeps the test from pressing a button the user could not
        // press.
        assertTrue(view.isEnabled());
        view.performClick();
    }

    /** Follows the started camera intent: captures that many images and taps Done, or presses Back for 0. */
    private void camera(int captures) {
        FeedbackActivity activity = screen.get();
        // Consumes the camera intent, so a later getNextStartedActivity sees only what happens
        // afterwards.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the screen mirrors it being covered by the camera activity.
        screen.pause().stop();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        for (int i = 0; i < captures; i++) {
            camera.findViewById(CameraActivity.ID_CAPTURE).performClick();
        }
        // Zero captures presses Back instead of Done, which gives the screen a cancelled result.
        if (captures == 0) {
            camera.onBackPressed();
        } else {
            camera.findViewById(CameraActivity.ID_DONE).performClick();
        }
        screen.restart();
        // Delivers the camera's result code and data to the screen as the answer to that same
        // intent.
        shadowOf(activity).receiveResult(intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        screen.resume();
        shadowOf(getMainLooper()).idle();
    }

    private RecyclerView laidOut(RecyclerView list) {
        // A 0 spec means unspecified with size 0; laying out at 4000 by 4000 gives room for every
        // child to be bound, so getChildAt(1) exists whenever there are two items.
        list.measure(0, 0);
        list.layout(0, 0, 4000, 4000);
        return list;
    }

    /**
     * The child index equals the card's position only because the list is freshly laid out from
     * the top without scrolling.
     */
    private View card(int i) {
        return laidOut(screen.get().findViewById(R.id.scene_recyclerview)).getChildAt(i);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> all(Class<T> c) {
        // The raw Class is passed because Realm's where() needs a bounded type, and the result is
        // cast back unchecked.
        return (List<T>) Realm.getDefaultInstance().where((Class) c).findAll();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Outlet header and start session, a cooler scene through the camera, collapse, Finish, reopen. */
    @Test
    public void feedbackSession() {
        // Stored before opening, because the start session copies these strings when the screen
        // opens.
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).setLatitude("31.24");
        PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).setLongitude("121.49");
        FeedbackActivity activity = open("Li Wei");
        View root = activity.getWindow().getDecorView();
        assertEquals("Bund Convenience", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Bund Convenience", text(root, R.id.outlet_name_textview));
        assertEquals("15 Zhongshan East 1st Road Shanghai Shanghai China", text(root, R.id.outlet_address_textview));
        assertEquals("Sales Rep:  Li Wei", text(root, R.id.sales_rep_textview));
        StartSessionDataModel session = all(StartSessionDataModel.class).get(0);
        assertEquals("SH-0103", session.outletNumber);
        assertEquals("31.24", session.latitude);
        assertEquals("121.49", session.longitude);
        // The session attributes are a JSON string that must include the deviceModel key.
        assertTrue(session.attributes.contains("\"deviceModel\""));

        tap(R.id.add_cooler_image_fab);
        camera(2);
        StartSceneDataModel scene = all(StartSceneDataModel.class).get(0);
        assertEquals(session.sessionUid, scene.sessionUid);
        assertEquals("SH-0103", scene.outletCode);
        // A cooler scene is stored as sceneType 1 with sceneSubType 1.
        assertEquals(1, scene.sceneType);
        assertEquals(1, scene.sceneSubType);
        assertTrue(new File(scene.sensorDataFilePath).exists());
        for (SceneImageDataModel image : all(SceneImageDataModel.class)) {
            assertEquals(scene.sceneUId, image.sceneUid);
            assertEquals("SH-0103", image.outletCode);
            assertTrue(new File(image.imagePath).exists());
        }
        View card = card(0);
        assertEquals("Scene 1", text(card, R.id.scene_title_textview));
        assertEquals("(Cooler)", text(card, R.id.scene_type_textview));
        assertEquals(":Stored", text(card, R.id.scene_status_textview));
        assertEquals(2, ((RecyclerView) card.findViewById(R.id.scene_image_recyclerview)).getAdapter().getItemCount());

        View rows = activity.findViewById(R.id.scene_recyclerview_root_layout);
        tap(R.id.collapse_button);
        // Collapsing is checked only after one second of looper time, while expanding is checked
        // at once.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, rows.getVisibility());
        tap(R.id.collapse_button);
        assertEquals(View.VISIBLE, rows.getVisibility());

        tap(R.id.finish_button);
        assertTrue(activity.isFinishing());
        assertEquals(session.sessionUid, all(EndSessionDataModel.class).get(0).sessionUid);
        // After reopening, the stored scene is listed again with ":Stored" while its images are
        // not uploaded.
        open("Li Wei");
        assertEquals(":Stored", text(card(0), R.id.scene_status_textview));
        for (SceneImageDataModel image : all(SceneImageDataModel.class)) {
            image.isUploaded = true;
        }
        // Once every image is marked uploaded, the reopened screen lists no scenes.
        assertEquals(0, ((RecyclerView) open("Li Wei").findViewById(R.id.scene_recyclerview)).getAdapter().getItemCount());
    }

    /** A thumbnail opens the pager at that image; the counter follows paging; one image hides it. */
    @Test
    public void fullScreenImages() {
        FeedbackActivity activity = open("Li Wei");
        tap(R.id.add_cooler_image_fab);
        camera(3);
        tap(R.id.add_cooler_image_fab);
        camera(1);
        // The first scene has three images; tapping index 1 opens the pager at item 1 with the
        // counter "2/3", that is position plus one over the total.
        laidOut(card(0).findViewById(R.id.scene_image_recyclerview)).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        FullScreenImageActivity full = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        ViewPager pager = full.findViewById(R.id.viewPager);
        TextView count = full.findViewById(R.id.txt_count);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", count.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", count.getText().toString());

        // The second scene has one image, and for a single image the counter is hidden.
        laidOut(card(1).findViewById(R.id.scene_image_recyclerview)).getChildAt(0).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        full = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        assertEquals(View.GONE, full.findViewById(R.id.txt_count).getVisibility());
    }

    /** Ambient: the picked sub-type's index goes through ambient_sub_type_id; no sales rep hides its line; a cancelled camera adds nothing. */
    @Test
    public void ambientSubTypeAndCancelledCamera() {
        FeedbackActivity activity = open(null);
        assertEquals(View.GONE, activity.findViewById(R.id.sales_rep_textview).getVisibility());
        tap(R.id.add_ambiant_image_fab);
        // The sub-type list dialog has "Rack" at position 2, and the click arguments are view,
        // position and id.
        assertEquals("Rack", dialog().getListView().getAdapter().getItem(2));
        dialog().getListView().performItemClick(null, 2, 2);
        camera(1);
        StartSceneDataModel scene = all(StartSceneDataModel.class).get(0);
        assertEquals(2, scene.sceneType);
        // The stored sub-type is the value at the picked position in ambient_sub_type_id, not the
        // position itself.
        assertEquals(activity.getResources().getIntArray(R.array.ambient_sub_type_id)[2], scene.sceneSubType);
        assertEquals("(Ambient)", text(card(0), R.id.scene_type_textview));

        tap(R.id.add_cooler_image_fab);
        // A cancelled camera leaves one card and one stored scene.
        camera(0);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.scene_recyclerview)).getAdapter().getItemCount());
        assertEquals(1, all(StartSceneDataModel.class).size());
    }

    /** At most 10 scenes: the 11th is refused with the limit message and no camera starts. */
    @Test
    public void eleventhSceneIsRefused() {
        FeedbackActivity activity = open("Li Wei");
        for (int i = 0; i < 10; i++) {
            tap(R.id.add_cooler_image_fab);
            camera(1);
        }
        tap(R.id.add_cooler_image_fab);
        // No started activity shows the limit is enforced before the camera opens.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("You can add maximum 10 scenes", ShadowToast.getTextOfLatestToast());
        assertEquals(10, all(StartSceneDataModel.class).size());
    }

    /** Back and the toolbar arrow end at once without scenes and ask first with scenes; No keeps the session. */
    @Test
    public void endingWithAndWithoutScenes() {
        FeedbackActivity activity = open("Li Wei");
        // With no scenes, the toolbar arrow finishes at once without a dialog.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        activity = open("Li Wei");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // One end session is stored for each of the two screens closed so far.
        assertEquals(2, all(EndSessionDataModel.class).size());

        activity = open("Li Wei");
        tap(R.id.add_cooler_image_fab);
        camera(1);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Choosing No on the end-session dialog keeps the screen open and stores no end session.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals("Do you want to End Session?", text(dialog().getWindow().getDecorView(), android.R.id.message));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The third end session is stored only after Yes is chosen.
        assertEquals(3, all(EndSessionDataModel.class).size());
    }
}

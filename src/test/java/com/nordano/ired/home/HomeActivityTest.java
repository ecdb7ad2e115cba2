/*
 * Robolectric tests of HomeActivity: the outlet list with paging and pull-to-refresh, the map tab
 * with markers and info windows, a refused token, and logout. setUp starts the stub server,
 * attaches a log handler that counts POST requests to user/home, and stores one cached outlet in
 * Realm so a test can tell cached rows from server rows. openHome writes the preferences a
 * logged-in user has and builds the activity; login() fetches a real token from the stub server.
 * The wait helpers poll until the adapter shows the expected row count and refreshing has stopped,
 * so assertions run only after a load finishes.
 */
package com.nordano.ired.home;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordano.ired.R;
import com.nordano.ired.TestSupport;
import com.nordano.ired.activity.LoginActivity;
import com.nordano.ired.common.manager.PreferenceManager;
import com.nordano.ired.common.network.GetDataService;
import com.nordano.ired.common.network.RetrofitClientInstance;
import com.nordano.ired.feedback.activity.FeedbackActivity;
import com.nordano.ired.home.model.LocationModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import io.realm.Realm;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Expected name of the first outlet row and of the first map marker.
     */
    private static final String NEAREST = "Fresh Mart People's Square";
    /**
     * Counts home-page requests so tests can check how many pages were asked for, e.g. 4 after
     * three pages and one refresh.
     */
    private final AtomicInteger homeCalls = new AtomicInteger();
    private final Logger okHttpLog = Logger.getLogger(OkHttpClient.class.getName());
    /**
     * Sees every OkHttp log record; a record counts only when it starts with "--> POST" and
     * contains "user/home". flush and close do nothing because nothing is buffered.
     */
    private final Handler countHomeCalls = new Handler() {
        @Override
        public void publish(LogRecord r) {
            if (r.getMessage().startsWith("--> POST") && r.getMessage().contains("user/home")) {
                homeCalls.incrementAndGet();
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private StubServer server;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // The Logger is process-wide, so the handler is added per test and removed in tearDown to
        // avoid counting another test's requests.
        okHttpLog.addHandler(countHomeCalls);
        // Outlet 999 has no coordinates; it shows when the server refuses the token, and a
        // successful first page replaces it, leaving 10 cached rows, not 11.
        LocationModel cached = new LocationModel();
        cached.locationId = 999;
        cached.locationName = "Cached Outlet";
        Realm.getDefaultInstance().insertOrUpdate(cached);
    }

    @After
    public void tearDown() {
        okHttpLog.removeHandler(countHomeCalls);
        server.stop();
    }

    /** Sets the preferences as LoginActivity's success path and the location updates do, then opens home. */
    private void openHome(String token) {
        PreferenceManager prefs = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        // Prefix index 0 matches the client index login() uses, getClient(0).
        prefs.setPrefixIndex(0);
        prefs.setUsername(TestSupport.EMAIL);
        prefs.setIsLoggedIn(true);
        prefs.setAuthtoken(token);
        prefs.setLatitude("31.236");
        prefs.setLongitude("121.48");
        // setup() takes the activity through create, start and resume, which begins the outlet
        // load.
        activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
    }

    private static String login() throws Exception {
        // Logs in through the same Retrofit client the app uses and returns the token from the
        // response body.
        return RetrofitClientInstance.getClient(0).create(GetDataService.class)
                .getLoginData(TestSupport.EMAIL, TestSupport.PASSWORD, "en", "{}").execute().body().getAuthToken();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerview);
    }

    private void waitForRows(int rows) throws InterruptedException {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_to_refresh_layout);
        // The adapter may still be null right after setup; requiring the spinner to be off as well
        // means the load has completed, not just shown rows.
        TestSupport.idleUntil(() -> list().getAdapter() != null
                && list().getAdapter().getItemCount() == rows && !swipe.isRefreshing());
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private LocationModel openedOutlet() {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be read only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("outlet_model");
    }

    private static int cachedOutlets() {
        // Counts every cached outlet, used to check whether a page was appended to or replaced the
        // cache.
        return Realm.getDefaultInstance().where(LocationModel.class).findAll().size();
    }

    /** Rows from the first page replace the cache; a row opens feedback for its outlet. */
    @Test
    public void outletListShowsFirstPageAndOpensFeedback() throws Exception {
        openHome(login());
        waitForRows(10);
        View row = list().getChildAt(0);
        assertEquals(NEAREST, text(row, R.id.outlet_name_textview));
        assertEquals("120 Nanjing East Road Shanghai Shanghai China", text(row, R.id.outlet_address_textview));
        assertEquals("0.0 km", text(row, R.id.outlet_distance_textview));
        assertNotNull(((ImageView) row.findViewById(R.id.outlet_imageview)).getDrawable());
        assertEquals(10, cachedOutlets());

        row.performClick();
        assertEquals(NEAREST, openedOutlet().locationName);
    }

    /** Outlet paging: the end of the list loads the next page, an empty page stops, a pull reloads page 0. */
    @Test
    public void scrollingPagesAndPullRefreshes() throws Exception {
        openHome(login());
        waitForRows(10);
        // Reaching row 9, the last of 10, requests the next page, which adds 2 rows for 12, all of
        // them cached.
        list().scrollToPosition(9);
        waitForRows(12);
        assertEquals(12, cachedOutlets());
        list().scrollToPosition(11);
        // The third request, for the page after the 12 rows, returns nothing, so the row count
        // stays 12.
        TestSupport.idleUntil(() -> homeCalls.get() == 3);
        waitForRows(12);
        // Leaving and reaching the end again must not add a request; the count of 4 checked after
        // the refresh proves it.
        list().scrollBy(0, -100);
        list().scrollBy(0, 100); // at the end again: no request after the empty page

        list().scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_to_refresh_layout);
        // The layout calls its listener only at the end of an animation that does not run here.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
        // The layout is disabled while the reload runs and enabled again once it ends.
        assertFalse(swipe.isEnabled());
        waitForRows(10);
        assertTrue(swipe.isEnabled());
        // 4 = the three paging requests plus the one from the refresh.
        assertEquals(4, homeCalls.get());
        // The reload of page 0 replaces the cache, so it drops from 12 to 10, and paging works
        // again afterwards.
        assertEquals(10, cachedOutlets());
        list().scrollToPosition(9);
        waitForRows(12);
    }

    /** With a token the server refuses, the cached outlets show, then the session-timeout toast and login. */
    @Test
    public void refusedTokenShowsCacheThenReturnsToLogin() throws Exception {
        // "ended-token" was never issued by the stub server, so the home request is refused.
        openHome("ended-token");
        // Checked before any idling: the cached row is already shown while the request is still
        // pending.
        assertEquals("Cached Outlet", text(list().getChildAt(0), R.id.outlet_name_textview));
        TestSupport.idleUntil(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is tested as a bit, so other flags may also be set.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(activity.getString(R.string.session_timeout), ShadowToast.getTextOfLatestToast());
    }

    /** Markers for outlets with coordinates only; marker, info window, feedback; Back returns to the list. */
    @Test
    public void mapShowsMarkersAndOpensFeedback() throws Exception {
        // Location permission is granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openHome(login());
        waitForRows(10);
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        assertEquals("Outlet List", tabs.getTabAt(0).getText());
        assertEquals("Map", tabs.getTabAt(1).getText());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();

        // Paging the list to 12 rows still leaves 10 markers, so the two outlets added on page 2
        // get none.
        list().scrollToPosition(9);
        waitForRows(12);
        ViewGroup map = activity.findViewById(R.id.map);
        // In this map view, child 0 holds one view per marker and child 1 is the info window of
        // the tapped marker.
        ViewGroup markers = (ViewGroup) map.getChildAt(0);
        assertEquals(10, markers.getChildCount());
        markers.getChildAt(0).performClick();
        View info = map.getChildAt(1);
        assertEquals(NEAREST, text(info, R.id.txt_locationName));
        assertEquals("0.0 km", text(info, R.id.txt_distance));
        assertEquals("120 Nanjing East Road Shanghai Shanghai China", text(info, R.id.txt_address));
        info.performClick();
        assertEquals(NEAREST, openedOutlet().locationName);

        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // The first Back on the map tab returns to the list tab without finishing; the second
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Map without location permission and offline: the cached outlets, listed before the map is ready, get markers with info windows. */
    @Test
    public void mapShowsCachedOutletsWithoutLocationPermission() throws Exception {
        // Outlet 998 has coordinates and outlet 999 from setUp does not, so exactly one marker is
        // expected.
        LocationModel cached = new LocationModel();
        cached.locationId = 998;
        cached.locationName = "Cached Mapped Outlet";
        cached.latitude = 31.2;
        cached.longitude = 121.4;
        Realm.getDefaultInstance().insertOrUpdate(cached);
        // Nothing listens on port 1, so the home request fails and only cached outlets are
        // available.
        System.setProperty("ired.server.url", "http://127.0.0.1:1");
        openHome("token");
        // The toast marks that the failed request has been handled before the markers are checked.
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        ViewGroup map = activity.findViewById(R.id.map);
        ViewGroup markers = (ViewGroup) map.getChildAt(0);
        assertEquals(1, markers.getChildCount());
        markers.getChildAt(0).performClick();
        assertEquals("Cached Mapped Outlet", text(map.getChildAt(1), R.id.txt_locationName));
    }

    /** Logout asks first; NO stays, YES ends the token on the server and opens login with the task cleared. */
    @Test
    public void logoutAsksThenEndsSession() throws Exception {
        String token = login();
        openHome(token);
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // NO closes the dialog; the token must remain live on the server and the activity stay
        // open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(server.isTokenLive(token));

        shadowOf(activity).clickMenuItem(R.id.action_logout);
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // runOneTask runs just the next main-looper task, so the progress bar is seen while the
        // logout request is still in flight.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
        TestSupport.idleUntil(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The stub server no longer accepts the token, so YES ended the session on the server side
        // too.
        assertFalse(server.isTokenLive(token));
    }
}

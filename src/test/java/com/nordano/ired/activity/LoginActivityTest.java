/*
 * Exercises the login screen under Robolectric against a stub server that TestSupport starts fresh
 * before each test, with the location permissions granted. Each test launches the activity through
 * the package's launch intent, which also checks that LoginActivity is the launcher. Helpers type
 * into the email and password fields, then click the button or send Done. The tests then poll the
 * main looper until the next started activity or toast appears and check the stored results
 * through PreferenceManager. Teardown stops the server and sets the language back to English,
 * since one test switches it to Chinese.
 */
package com.nordano.ired.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.nordano.ired.R;
import com.nordano.ired.TestSupport;
import com.nordano.ired.common.manager.PreferenceManager;
import com.nordano.ired.home.HomeActivity;
import com.nordano.ired.language.Language;
import com.nordano.ired.utils.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * This is the exact object that Language.context must point to, as checked with assertSame.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Granted before any activity is built in a test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
        // Undoes the Chinese selection from startShowsLanguagesAndPickRelabels so it does not
        // carry over to later tests.
        Language.getInstance().setCurrentLanguageName(app, Language.ENGLISH);
    }

    /** The launcher opens the login screen on the Application's Language; picking Chinese relabels it. */
    @Test
    public void startShowsLanguagesAndPickRelabels() throws Exception {
        LoginActivity activity = launch();
        assertSame(app, Language.context);
        Spinner spinner = activity.findViewById(R.id.sp_language);
        assertEquals(2, spinner.getCount());
        assertEquals("English", spinner.getItemAtPosition(0));
        assertEquals("Chinese", spinner.getItemAtPosition(1));

        // The selection listener's work is posted, so the looper is idled before the labels are
        // read.
        spinner.setSelection(1);
        shadowOf(getMainLooper()).idle();
        // Expected labels come from the "Chinese" object of the ired_cn_localization.json asset,
        // so no translated string is written into the test.
        JSONObject chinese = new JSONObject(Utils.getTextFromAssets(app, "ired_cn_localization.json")).getJSONObject("Chinese");
        assertEquals(chinese.getString("Login"), ((Button) activity.findViewById(R.id.btn_login)).getText().toString());
        assertEquals(chinese.getString("EmailID"), ((EditText) activity.findViewById(R.id.edt_emailid)).getHint().toString());
    }

    /** The seeded user logs in with the button, and with the keyboard's Done under the qa: prefix. */
    @Test
    public void logsInAndReachesHome() throws Exception {
        LoginActivity activity = launch();
        submit(activity, TestSupport.EMAIL, TestSupport.PASSWORD);
        assertReachedHome(activity, 0);
        // Builds HomeActivity from the recorded intent and requires it not to finish at once with
        // the session just stored.
        assertFalse(Robolectric.buildActivity(HomeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().isFinishing());

        // Kept to prove that the second login stores a different token.
        String firstToken = prefs().getAuthtoken();
        activity = launch();
        // With the "qa:" prefix, the stored username drops the prefix, the prefix index becomes 2,
        // and getUsernameWithPrefix keeps the full typed text.
        type(activity, "qa:" + TestSupport.EMAIL, TestSupport.PASSWORD);
        ((EditText) activity.findViewById(R.id.edt_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertReachedHome(activity, 2);
        assertNotEquals(firstToken, prefs().getAuthtoken());
        assertEquals("qa:" + TestSupport.EMAIL, prefs().getUsernameWithPrefix());
    }

    /** Login errors: empty or malformed email and empty password stop before any request; a refusal toasts the server's message. */
    @Test
    public void badInputIsCaughtAndRefusalToasts() throws Exception {
        LoginActivity activity = launch();
        EditText email = activity.findViewById(R.id.edt_emailid), password = activity.findViewById(R.id.edt_password);

        submit(activity, "", TestSupport.PASSWORD);
        assertStoppedBeforeRequest(activity, email, "Please Enter Email");
        // Removes the shake animation from the first failure, so the next
        // assertStoppedBeforeRequest's getAnimation check proves that a new animation started.
        email.clearAnimation();
        submit(activity, "rep.example.com", TestSupport.PASSWORD);
        assertStoppedBeforeRequest(activity, email, "Sorry, your email id (rep.example.com) is not valid like.\nmyemail@mail.example");
        submit(activity, TestSupport.EMAIL, "");
        assertStoppedBeforeRequest(activity, password, "Please Enter Password");

        submit(activity, TestSupport.EMAIL, "wrong");
        // The refusal toast only appears after the network reply, so the test polls instead of
        // checking once.
        TestSupport.idleUntil(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An empty token and an enabled button show that nothing was stored and that the user can
        // try again.
        assertEquals("", prefs().getAuthtoken());
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
    }

    private LoginActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void submit(LoginActivity activity, String email, String password) {
        // Idling first lets work left by the previous step finish before new text is typed.
        shadowOf(getMainLooper()).idle();
        type(activity, email, password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Asserts a validation stop: the given toast, an animation on the offending field, a hidden
     * progress bar, and no stored token.
     */
    private void assertStoppedBeforeRequest(LoginActivity activity, View field, String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNotNull(field.getAnimation());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("", prefs().getAuthtoken());
    }

    private static void type(LoginActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.edt_emailid)).setText(email);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
    }

    private void assertReachedHome(LoginActivity activity, int prefixIndex) throws Exception {
        // peek rather than get keeps the intent queued, so the next line and logsInAndReachesHome
        // can still read it.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(server.isTokenLive(prefs().getAuthtoken()));
        // The default of -1 makes an absent prefix index fail, instead of matching index 0.
        assertEquals(prefixIndex, prefs().getPrefixIndex(-1));
        assertEquals(TestSupport.EMAIL, prefs().getUsername());
    }

    private PreferenceManager prefs() {
        return PreferenceManager.getInstance(app);
    }
}

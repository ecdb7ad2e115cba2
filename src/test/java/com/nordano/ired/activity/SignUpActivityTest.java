/*
 * Tests the sign-up screen and holds the static helpers that PasswordResetTest imports.
 * grantLocation grants the location permissions and feeds a GPS fix to Robolectric's
 * LocationManager shadow, and the tests build the activity after calling it. fill, click and
 * follow drive a screen and open the activity it started, while logIn runs a whole login on an
 * existing LoginActivity and reports whether HomeActivity opened.
 */
package com.nordano.ired.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.nordano.ired.R;
import com.nordano.ired.TestSupport;
import com.nordano.ired.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void grantLocation(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix is stamped with the current time so it counts as recent.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // Hands the fix to the shadow LocationManager so the app's location requests can receive
        // it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /**
     * Texts are paired with ids by index and any extra texts are ignored: a six-element case row
     * fills the five FIELDS and leaves out the expected toast.
     */
    static void fill(Activity a, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(texts[i]);
        }
    }

    /**
     * Idling after the click runs the work the click posted.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so the next call sees the activity
     * started after it.
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Logs in through the login screen; true if it opened HomeActivity. */
    static boolean logIn(LoginActivity login, String email, String password) throws Exception {
        fill(login, new int[]{R.id.edt_emailid, R.id.edt_password}, email, password);
        click(login, R.id.btn_login);
        View progress = login.findViewById(R.id.progress_bar);
        // The progress bar leaving VISIBLE marks the end of the request, whether it succeeded or
        // was refused.
        TestSupport.idleUntil(() -> progress.getVisibility() != View.VISIBLE);
        // Drains started intents until one targets HomeActivity; a refused login leaves none, so
        // the loop ends on null and returns false.
        for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
            if (new ComponentName(login, HomeActivity.class).equals(next.getComponent())) return true;
        }
        return false;
    }

    /**
     * The order matches the first five columns of the case rows below.
     */
    private static final int[] FIELDS = {R.id.edt_firstname, R.id.edt_lastname, R.id.edt_emailid,
            R.id.edt_password, R.id.edt_confirm_password};

    /** Sign Up on the login screen registers the user with the location; the user can then log in. */
    @Test
    public void signUpFromLoginRegistersUserWhoCanLogIn() throws Exception {
        grantLocation(31.2304, 121.4737);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_signup);
        SignUpActivity signUp = follow(login, SignUpActivity.class);
        fill(signUp, FIELDS, "Ann", "Lee", "qa:ann@example.com", "pass1", "pass1");
        click(signUp, R.id.btn_signup);
        TestSupport.idleUntil(() -> latestDialog() != null);

        Map<String, String> user = server.user("ann@example.com");
        assertEquals("Ann", user.get("FirstName"));
        assertEquals("Lee", user.get("LastName"));
        assertEquals("ann@example.com", user.get("PrimaryEmail"));
        assertEquals("ann@example.com", user.get("UserName"));
        assertEquals("pass1", user.get("Password"));
        // The coordinates from grantLocation arrive at the server unchanged, within 1e-9.
        assertEquals(31.2304, Double.parseDouble(user.get("latitude")), 1e-9);
        assertEquals(121.4737, Double.parseDouble(user.get("longitude")), 1e-9);

        // The positive button of the success dialog closes the sign-up screen, after which the new
        // account can log in.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(signUp.isFinishing());
        assertTrue(logIn(login, "ann@example.com", "pass1"));
    }

    /** checkValidation stops at the first failing check with its toast and sends nothing; a taken email toasts the server's refusal. */
    @Test
    public void signUpRefusals() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The first row is wrong in every field yet shows only the first-name toast, so the checks
        // run in this order and stop at the first failure: first name, email, password length,
        // match, location. Location fails last because this activity was built before
        // grantLocation.
        String[][] cases = {
                {"", "Lee", "bad", "pa", "x", "Please Enter First Name"},
                {"Ann", "Lee", "qa:bad", "pa", "x", "Sorry, your email id (bad) is not valid like.\nmyemail@mail.example"},
                {"Ann", "Lee", "ann@example.com", "pa", "x", "Password should be at least 4 characters long"},
                {"Ann", "Lee", "ann@example.com", "pass1", "pass2", "Password and confirm password do not match"},
                {"Ann", "Lee", "ann@example.com", "pass1", "pass1", "Location is not available yet. Please turn on location services and try again."},
        };
        for (String[] c : cases) {
            fill(signUp, FIELDS, c);
            click(signUp, R.id.btn_signup);
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, signUp.findViewById(R.id.progress_bar).getVisibility());
        }

        // A new activity is built after the grant, because the first one was created without a
        // location.
        grantLocation(1, 2);
        signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        fill(signUp, FIELDS, "Ann", "Lee", TestSupport.EMAIL, "pass1", "pass1");
        click(signUp, R.id.btn_signup);
        TestSupport.idleUntil(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // The server still holds the original password, so the refused registration did not
        // overwrite the seeded user.
        assertEquals(TestSupport.PASSWORD, server.user(TestSupport.EMAIL).get("Password"));
    }

    /**
     * Returns null when no dialog has been shown, which the idleUntil waits rely on.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}

/*
 * Drives the forgot-password and reset-password screens against the stub server, reusing
 * SignUpActivityTest's static helpers to fill, click, follow the next started activity and log in.
 * In the main path the screens pass the email, OTP and prefix index to each other only through
 * intent extras, and the OTP is checked against the server's record. The refusal path builds the
 * reset screen directly with its own extras, so every case there fails locally before any request.
 */
package com.nordano.ired.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.nordano.ired.R;
import com.nordano.ired.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.nordano.ired.activity.SignUpActivityTest.click;
import static com.nordano.ired.activity.SignUpActivityTest.fill;
import static com.nordano.ired.activity.SignUpActivityTest.follow;
import static com.nordano.ired.activity.SignUpActivityTest.latestDialog;
import static com.nordano.ired.activity.SignUpActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    /**
     * The order matches the values passed to fill: OTP, new password, confirmation.
     */
    private static final int[] FIELDS = {R.id.edt_otp, R.id.edt_new_password, R.id.edt_confirm_password};
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Forgot password from the login screen gets an OTP, the reset screen sets the new password, which then logs in. */
    @Test
    public void forgotAndResetPasswordFromLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.txt_forgot_password);
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        // The "qa:" prefix is split off: the next intent carries the plain email and prefix index
        // 2.
        fill(forgot, new int[]{R.id.edt_emailid}, "qa:" + TestSupport.EMAIL);
        click(forgot, R.id.txt_submit);
        // The forgot screen finishes only after the server accepts the email, so waiting on
        // isFinishing waits for the reply.
        TestSupport.idleUntil(forgot::isFinishing);

        Intent next = shadowOf(forgot).peekNextStartedActivity();
        assertEquals(TestSupport.EMAIL, next.getStringExtra(ResetPasswordActivity.KEY_EMAILID));
        assertEquals((int) server.otp(TestSupport.EMAIL), next.getIntExtra(ResetPasswordActivity.KEY_OTP, -1));
        assertEquals(2, next.getIntExtra(ResetPasswordActivity.KEY_PREFIX_INDEX, -1));
        ResetPasswordActivity reset = follow(forgot, ResetPasswordActivity.class);
        fill(reset, FIELDS, String.valueOf(server.otp(TestSupport.EMAIL)), "newpass", "newpass");
        click(reset, R.id.txt_submit);
        TestSupport.idleUntil(() -> latestDialog() != null);
        // The positive button of the success dialog is what closes the reset screen.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(reset.isFinishing());

        // After the reset, the old password is refused with the server's message and only the new
        // one logs in.
        assertFalse(logIn(login, TestSupport.EMAIL, TestSupport.PASSWORD));
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn(login, TestSupport.EMAIL, "newpass"));
    }

    /** An unknown email toasts the server's message; the reset screen refuses a wrong OTP, a blank or short password and a differing confirmation. */
    @Test
    public void forgotAndResetRefusals() throws Exception {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        fill(forgot, new int[]{R.id.edt_emailid}, "nobody@example.com");
        click(forgot, R.id.txt_submit);
        TestSupport.idleUntil(() -> "No account found for this email".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());

        // The reset screen compares against this OTP extra, so only the first case's 123457 fails
        // the OTP check; no prefix index extra is given.
        Intent intent = new Intent().putExtra(ResetPasswordActivity.KEY_EMAILID, TestSupport.EMAIL)
                .putExtra(ResetPasswordActivity.KEY_OTP, 123456);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        String[][] cases = {
                {"123457", "newpass", "newpass", "The OTP you entered is not valid"},
                {"123456", " ", "newpass", "Please enter a new password"},
                {"123456", "abc", "abc", "Password should be at least 4 characters long"},
                {"123456", "newpass", "newpas", "Password and confirm password do not match"},
        };
        // Each case fails before any request, so the toast is already set right after click and
        // the progress bar never shows.
        for (String[] c : cases) {
            fill(reset, FIELDS, c);
            click(reset, R.id.txt_submit);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, reset.findViewById(R.id.progress_bar).getVisibility());
        }
    }
}

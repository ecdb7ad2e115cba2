/*
 * Robolectric tests for BlankValidator and ConfirmPasswordValidator that read the toasts they
 * raise through ShadowToast. The last boolean argument decides whether a failure shows a toast,
 * and each message check reads the toast raised by the call just before it.
 */
package com.nordano.ired.utils;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ValidatorsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Sign-up, reset and log-in rest on these: blank means only spaces, and the toast message is chosen in order. */
    @Test
    public void blankValidatorChecksAndPicksMessage() {
        BlankValidator validator = new BlankValidator(context);
        EditText field = field(" x ", "Code");
        // Surrounding spaces don't make a field blank while a visible character remains, and a
        // field that passes shows no toast.
        assertTrue(validator.IsValid(field, true));
        assertEquals(0, ShadowToast.shownToastCount());

        field.setText("   ");
        // With false as the last argument a blank field still fails, but no toast is shown.
        assertFalse(validator.IsValid(field, false));
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(validator.IsValid(field, "Own message", true));
        assertEquals("Own message", ShadowToast.getTextOfLatestToast());
        // Without its own message the toast is built from the hint, so hint Code gives Please
        // Enter Code. With no hint it falls back to a fixed text.
        assertFalse(validator.IsValid(field, true));
        assertEquals("Please Enter Code", ShadowToast.getTextOfLatestToast());
        field.setHint(null);
        assertFalse(validator.IsValid(field, true));
        assertEquals("Please fill blank record", ShadowToast.getTextOfLatestToast());
    }

    /** Sign-up and reset rest on this: the confirmation must equal the password exactly, else a toast. */
    @Test
    public void confirmPasswordMustMatchExactly() {
        ConfirmPasswordValidator validator = new ConfirmPasswordValidator(context);
        EditText password = field("pass1", "Password");
        assertTrue(validator.IsValid(password, "pass1", true));
        assertEquals(0, ShadowToast.shownToastCount());
        // The confirmation is not trimmed, so one trailing space makes it differ from pass1. The
        // comparison is also case-sensitive, as Pass1 below shows.
        assertFalse(validator.IsValid(password, "pass1 ", false));
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(validator.IsValid(password, "Pass1", true));
        assertEquals("Password and confirm password do not match", ShadowToast.getTextOfLatestToast());
    }

    private EditText field(String text, String hint) {
        EditText field = new EditText(context);
        field.setText(text);
        field.setHint(hint);
        return field;
    }
}

/*
 * Reads the password straight from the EditText and compares it with the given string. When asked,
 * it places the mismatch toast at the top, offset by the action bar height.
 */
package com.nordano.ired.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.nordano.ired.language.Language;

/**
 * Checks that the confirmation matches the password field exactly, and can show one toast when it
 * does not.
 */
public class ConfirmPasswordValidator {
    private Language mLanguage;
    private Context context;

    public ConfirmPasswordValidator(Context context) {
        this.context = context;
        this.mLanguage = Language.getInstance();
    }

    public boolean IsValid(EditText passwordEditText, String strConfirmPassword, boolean isShowToast) {
        // The match is exact, case-sensitive and untrimmed: "abc " fails against "abc", and a null
        // confirmation always fails.
        if (passwordEditText.getText().toString().equals(strConfirmPassword)) {
            return true;
        }
        if (isShowToast) {
            Utils.showToast(context, mLanguage.get("PasswordNotMatch", "Password and confirm password do not match"),
                    Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Utils.getActionBarHeight(context));
        }
        return false;
    }
}

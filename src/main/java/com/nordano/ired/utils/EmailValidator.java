/*
 * Checks an email entry, taken from an EditText or a plain string, and returns true only when it
 * passes. On the first failure it shows a toast near the top of the screen, offset by the
 * action-bar height, and returns false. Checks run in order: empty text (fails only when
 * required), whitespace-only text (fails even when not required), then the pattern test in
 * Utils.isEmailValid. The message for a blank value depends on the hint and the caller's custom
 * message. The shorter overloads pass a null custom message.
 */
package com.nordano.ired.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.nordano.ired.language.Language;

public class EmailValidator {
    private Language mLanguage;
    private Context context;

    public EmailValidator(Context context) {
        this.context = context;
        this.mLanguage = Language.getInstance();
    }

    /**
     * Message choice for a blank value: with no hint, the localized "fill blank record" text; with
     * a hint but no custom message, "Please Enter" followed by the hint (hint "Email" gives
     * "Please Enter Email"); otherwise the custom message as given.
     */
    public boolean IsValid(EditText editText, String strMisdEmailIdMsg, boolean isRequired) {
        String errorMessage = "";
        // Zero-length text is the only case where isRequired matters; an optional empty field
        // returns true before any pattern check.
        if (TextUtils.isEmpty(editText.getText())) {
            if (isRequired) {
                if (TextUtils.isEmpty(editText.getHint())) {
                    errorMessage = mLanguage.get("PleaseFillBlankRecord", "Please fill blank record");
                } else if (TextUtils.isEmpty(strMisdEmailIdMsg))
                    errorMessage = String.format("%s %s", mLanguage.get("PleaseEnter", "Please Enter"), "" + editText.getHint());
                else
                    errorMessage = strMisdEmailIdMsg;

                Utils.showToast(context, errorMessage, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Utils.getActionBarHeight(context));
                return false;
            } else {
                return true;
            }
        }

        // This is reached only when the text is non-empty, so a value of spaces, such as "   ",
        // fails here even with isRequired false.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            if (TextUtils.isEmpty(editText.getHint())) {
                errorMessage = mLanguage.get("PleaseFillBlankRecord", "Please fill blank record");
            } else if (TextUtils.isEmpty(strMisdEmailIdMsg))
                errorMessage = String.format("%s %s", mLanguage.get("PleaseEnter", "Please Enter"), "" + editText.getHint());
            else
                errorMessage = strMisdEmailIdMsg;

            Utils.showToast(context, errorMessage, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Utils.getActionBarHeight(context));
            return false;
        }

        if (Utils.isEmailValid(editText.getText().toString())) {
        } else {
            // The entered text fills the single %s of the message; if a translation has no %s,
            // String.format drops the text.
            errorMessage = String.format(mLanguage.get("EmailIdNotValid",
                    "Sorry, your email id (%s) is not valid like.\nmyemail@xyz.com"), "" + editText.getText());
            Utils.showToast(context, errorMessage, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Utils.getActionBarHeight(context));
            return false;
        }
        return true;
    }

    /**
     * Same as the four-argument form with no custom message, so blank-field text comes from the
     * hint or the default.
     */
    public boolean IsValid(EditText editText, boolean isRequired) {
        return IsValid(editText, null, isRequired);
    }


    /**
     * Mirrors the EditText version, with strHint standing in for the field's hint and the string
     * itself as the entered text.
     */
    public boolean IsValid(String string, String strHint, String strMsg, boolean isRequired) {
        String errorMessage = "";
        if (TextUtils.isEmpty(string)) {
            if (isRequired) {
                if (TextUtils.isEmpty(strHint)) {
                    errorMessage = mLanguage.get("PleaseFillBlankRecord", "Please fill blank record");
                } else if (TextUtils.isEmpty(strMsg))
                    errorMessage = String.format("%s %s", mLanguage.get("PleaseEnter", "Please Enter"), "" + strHint);
                else
                    errorMessage = strMsg;

                Utils.showToast(context, errorMessage, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Utils.getActionBarHeight(context));
                return false;
            } else {
                return true;
            }
        }

        // Whitespace-only strings fail whatever isRequired says, since the zero-length case has
        // already returned.
        if (TextUtils.isEmpty(string.trim())) {
            if (TextUtils.isEmpty(strHint)) {
                errorMessage = mLanguage.get("PleaseFillBlankRecord", "Please fill blank record");
            } else if (TextUtils.isEmpty(strMsg))
                errorMessage = String.format("%s %s", mLanguage.get("PleaseEnter", "Please Enter"), "" + strHint);
            else
                errorMessage = strMsg;

            Utils.showToast(context, errorMessage, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Utils.getActionBarHeight(context));
            return false;
        }

        if (Utils.isEmailValid(string)) {
        } else {
            errorMessage = String.format(mLanguage.get("EmailIdNotValid",
                    "Sorry, your email id (%s) is not valid like.\nmyemail@xyz.com"), "" + string);
            Utils.showToast(context, errorMessage, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Utils.getActionBarHeight(context));
            return false;
        }
        return true;
    }

    /**
     * Delegates with a null message, so a blank value reports "Please Enter" plus the hint, or the
     * default text when there is no hint.
     */
    public boolean IsValid(String string, String strHint, boolean isRequired) {
        return IsValid(string, strHint, null, isRequired);
    }


}

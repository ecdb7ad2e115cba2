/*
 * Checks a one-time code typed into an EditText against the expected value and returns true only
 * when it matches. It follows the same blank-field rules as EmailValidator: empty fails only when
 * required, and whitespace-only always fails. Its messages come from string resources or the
 * Language lookup. Failures show a toast offset by the R.dimen.yOffset dimension.
 */
package com.nordano.ired.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.nordano.ired.R;
import com.nordano.ired.language.Language;

public class OTPValidator {
    private Context context;
    private Language mLanguage;

    public OTPValidator(Context context) {
        this.context = context;
        this.mLanguage = Language.getInstance();
    }

    public boolean IsValid(EditText editText, String validOTP, String strMsg, boolean isRequired) {
        String errorMessage = "";
        if (TextUtils.isEmpty(editText.getText())) {
            if (isRequired) {
                if (TextUtils.isEmpty(editText.getHint())) {
                    errorMessage = context.getString(R.string.please_fill_blank_record);
                } else if (TextUtils.isEmpty(strMsg))
                    errorMessage = String.format("%s %s", mLanguage.get("PleaseEnter", "Please Enter"), "" + editText.getHint());
                else
                    errorMessage = strMsg;

                // showToast applies the top gravity only when this offset is greater than 1 pixel;
                // otherwise the toast keeps its default position.
                Utils.showToast(context, errorMessage, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, context.getResources().getDimension(R.dimen.yOffset));
                return false;
            } else {
                return true;
            }
        }

        // Non-empty text made only of spaces fails here even when the field is optional.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            if (TextUtils.isEmpty(editText.getHint())) {
                errorMessage = context.getString(R.string.please_fill_blank_record);
            } else if (TextUtils.isEmpty(strMsg))
                errorMessage = String.format("%s %s", mLanguage.get("PleaseEnter", "Please Enter"), "" + editText.getHint());
            else
                errorMessage = strMsg;

            Utils.showToast(context, errorMessage, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, context.getResources().getDimension(R.dimen.yOffset));
            return false;
        }

        // The comparison is exact and untrimmed, so " 1234" does not match "1234", and a null
        // validOTP never matches.
        if (editText.getText().toString().equals(validOTP)) {
        } else {
            errorMessage = context.getString(R.string.otp_not_valid);
            Utils.showToast(context, errorMessage, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, context.getResources().getDimension(R.dimen.yOffset));
            return false;
        }
        return true;
    }

    /**
     * Delegates with no custom message, so a blank field reports "Please Enter" plus the hint.
     */
    public boolean IsValid(EditText editText, String validOTP, boolean isRequired) {
        return IsValid(editText, validOTP, null, isRequired);
    }

}

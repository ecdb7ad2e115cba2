package com.nordano.ired.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.nordano.ired.language.Language;

/**
 * Checks that a field holds more than spaces, and can show one toast when it does not.
 */
public class BlankValidator {
    private Language mLanguage;
    private Context context;

    public BlankValidator(Context context) {
        this.context = context;
        this.mLanguage = Language.getInstance();
    }

    /**
     * Message choice: the given message; without one, "Please Enter" plus the hint; without a
     * hint either, the generic text.
     */
    public boolean IsValid(EditText editText, String strMsg, boolean isShowToast) {
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            return true;
        }
        if (isShowToast) {
            String errorMessage;
            if (!TextUtils.isEmpty(strMsg))
                errorMessage = strMsg;
            else if (!TextUtils.isEmpty(editText.getHint()))
                errorMessage = String.format("%s %s", mLanguage.get("PleaseEnter", "Please Enter"), "" + editText.getHint());
            else
                errorMessage = mLanguage.get("PleaseFillBlankRecord", "Please fill blank record");

            Utils.showToast(context, errorMessage, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Utils.getActionBarHeight(context));
        }
        return false;
    }

    public boolean IsValid(EditText editText, boolean isShowToast) {
        return IsValid(editText, null, isShowToast);
    }
}

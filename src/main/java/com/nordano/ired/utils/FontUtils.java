package com.nordano.ired.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;

/**
 * Styling helpers; FONT holds the font file names passed to getSpannableFont.
 */
public class FontUtils {
    public static final class FONT {
        public static final String ROBOTO_REGULAR = "roboto_regular.ttf";
        public static final String ROBOTO_MEDIUM = "roboto_medium_app.ttf";
    }

    /**
     * Applies the font span over the whole text. Null or empty text returns an empty
     * SpannableString, never null.
     */
    public static SpannableString getSpannableFont(Context context, String strText, String strFontPath) {
        if (!TextUtils.isEmpty(strText)) {
            SpannableString spannableString = new SpannableString(strText);
            spannableString.setSpan(new TypefaceSpan(strFontPath), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return new SpannableString("");
    }
}

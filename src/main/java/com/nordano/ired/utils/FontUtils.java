/*
 * Wraps text in a SpannableString whose span switches the paint's typeface to a font file loaded
 * from the app assets. Utils.showToast uses it with FONT.ROBOTO_REGULAR, so every toast from these
 * helpers is drawn in that font.
 */
package com.nordano.ired.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.MetricAffectingSpan;

public class FontUtils {
    /**
     * Asset file names for use as the strFontPath argument.
     */
    public static final class FONT {
        public static final String ROBOTO_REGULAR = "roboto_regular.ttf";
        public static final String ROBOTO_MEDIUM = "roboto_medium_app.ttf";
    }

    /**
     * Applies the font, loaded from the assets, over the whole text. Null or empty text returns an
     * empty SpannableString, never null.
     */
    public static SpannableString getSpannableFont(Context context, String strText, String strFontPath) {
        if (!TextUtils.isEmpty(strText)) {
            SpannableString spannableString = new SpannableString(strText);
            // The typeface is loaded from assets on every call; nothing is cached between calls.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), strFontPath);
            // Setting the typeface in both the measure and draw callbacks keeps the measured text
            // width in line with the glyphs that are drawn.
            spannableString.setSpan(new MetricAffectingSpan() {
                @Override
                public void updateMeasureState(TextPaint textPaint) {
                    textPaint.setTypeface(typeface);
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    textPaint.setTypeface(typeface);
                }
            }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return new SpannableString("");
    }
}

/*
 * Runs under Robolectric with native graphics, so text is measured with real font metrics, and
 * checks that the span FontUtils builds sets the same typeface as one loaded directly from the
 * assets.
 */
package com.nordano.ired.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Every toast rests on this: its text is measured in the font file from the assets, not the default font. */
    @Test
    public void spanUsesTheFontFromTheAssets() {
        String text = "Please Enter Email";
        SpannableString spannable = FontUtils.getSpannableFont(context, text, FontUtils.FONT.ROBOTO_REGULAR);
        TextPaint spanned = new TextPaint(), asset = new TextPaint();
        // Applies every metric-affecting span to a blank paint, as a layout would, so spanned
        // takes on whatever typeface the spans carry.
        for (MetricAffectingSpan span : spannable.getSpans(0, text.length(), MetricAffectingSpan.class)) {
            span.updateMeasureState(spanned);
        }
        asset.setTypeface(Typeface.createFromAsset(context.getAssets(), FontUtils.FONT.ROBOTO_REGULAR));
        // Compares measured widths rather than Typeface objects, and 0.01 pixels of tolerance
        // absorbs float rounding.
        assertEquals(asset.measureText(text), spanned.measureText(text), 0.01f);
    }
}

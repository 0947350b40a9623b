/*
 * Span that draws and measures text with a given Typeface object rather than a family name. It
 * applies the same change to both states, so measured widths match what is drawn.
 */
package app.util;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

@SuppressLint("ParcelCreator")
public class StyledTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    /**
     * Create a span that changes the typeface to support custom fonts
     *
     * @param family Typeface family, eg: Arial
     * @param type Typeface to apply
     */
    public StyledTypefaceSpan(String family, Typeface type) {
        super(family);
        this.typeface = type;
    }

    /**
     * Styles that the paint's old typeface had but the new one lacks are faked. For example, an
     * old BOLD_ITALIC with an italic typeface leaves fakeStyle as BOLD, which turns on fake bold,
     * and italic is faked by a -0.25 skew. A null typeface throws NullPointerException here.
     */
    private static void applyTypeface(Paint paint, Typeface typeface) {

        final Typeface oldTypeface = paint.getTypeface();
        final int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        final int fakeStyle = oldStyle & ~typeface.getStyle();

        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        applyTypeface(drawState, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}

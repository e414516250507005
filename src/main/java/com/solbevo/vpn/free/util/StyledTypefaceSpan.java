/*
 * A TypefaceSpan that draws and measures text with a given Typeface object, faking any bold or
 * italic that the surrounding text had but the typeface lacks.
 */
package com.solbevo.vpn.free.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;


    public StyledTypefaceSpan(String family, Typeface typeface) {
        super(family);

        this.typeface = typeface;
    }

    private static void applyTypeface(Paint paint, Typeface typeface) {
        Typeface current = paint.getTypeface();
        int style = current == null ? 0 : current.getStyle();
        // Style bits set on the current paint but missing in the new typeface. For example, a
        // current BOLD_ITALIC with a BOLD typeface leaves only ITALIC, so just the skew is added;
        // a null current typeface fakes nothing.
        int fake = style & ~typeface.getStyle();

        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}

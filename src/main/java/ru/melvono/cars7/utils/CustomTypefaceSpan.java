/*
 * Text span that draws and measures its text with a given Typeface, and fakes bold or italic when
 * the paint asked for a style the new typeface lacks. Drawing and measuring go through one helper,
 * so measured widths match the drawn text.
 */
package ru.melvono.cars7.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface newType;
    private boolean mIsBold = false;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
    }

    public CustomTypefaceSpan(String family, Typeface type, boolean isBold) {
        super(family);
        newType = type;
        mIsBold = isBold;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, newType, mIsBold);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, newType, mIsBold);
    }

    /**
     * Keeps only the style bits that the old typeface had and the new one lacks, then simulates
     * them. Example: old BOLD_ITALIC (3) and new BOLD (1) give 3 & ~1 = 2, so only italic is
     * faked, with a -0.25 skew. A null old typeface counts as NORMAL (0), so then only isBold can
     * add fake bold.
     */
    private static void applyCustomTypeFace(Paint paint, Typeface tf, boolean isBold) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        oldStyle &= ~tf.getStyle();
        if ((oldStyle & Typeface.BOLD) != 0 || isBold) {
            paint.setFakeBoldText(true);
        }

        if ((oldStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}

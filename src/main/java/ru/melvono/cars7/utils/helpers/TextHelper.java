/*
 * Formats money amounts as text: a locale number with two decimals, commas turned into dots and a
 * trailing space, optionally styled as a Spannable whose amount and appended single character use
 * different fonts.
 */
package ru.melvono.cars7.utils.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.content.res.ResourcesCompat;

import java.text.NumberFormat;

import ru.melvono.cars7.R;
import ru.melvono.cars7.utils.CustomTypefaceSpan;

public class TextHelper {

    /**
     * The semibold span covers the formatted amount including its trailing space, and the span
     * from the asset font RUBSN.otf covers only the one appended character at index
     * strAmount.length().
     */
    public static Spannable getStringWithRouble(Context context, double value) {
        String strAmount = getStringFormat(value, 2, true);
        Spannable result = new SpannableString(strAmount + "\u0435");

        Typeface open = ResourcesCompat.getFont(context, R.font.open_sans_semibold);
        result.setSpan(new CustomTypefaceSpan("", open), 0, strAmount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Typeface rubl = Typeface.createFromAsset(context.getAssets(), "RUBSN.otf");
        CustomTypefaceSpan span = new CustomTypefaceSpan("", rubl);
        result.setSpan(span,
                strAmount.length(),
                strAmount.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }

    /**
     * Fraction digits are fixed at digits by setting both min and max, with the default locale's
     * separators. With isFlannelFormat every comma becomes a dot, so 12.5 in a comma-decimal
     * locale gives "12.50 ". Both branches end with a space.
     */
    public static String getStringFormat(double value, int digits, boolean isFlannelFormat){
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumFractionDigits(digits);
        numberFormat.setMaximumFractionDigits(digits);
        String pattern = numberFormat.format(value);

        if (isFlannelFormat){
            pattern = pattern.replace(",", ".");
            return pattern + " ";
        } else
            pattern += " ";

        return pattern;
    }
}

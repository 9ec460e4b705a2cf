// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.utils;

import android.graphics.Color;

import java.util.Locale;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** For example 0x80FF0000 gives "rgba(255, 0, 0, 0.502)". */
    public static String colorToRgbaString(int color) {
        return String.format(Locale.US, "rgba(%d, %d, %d, %.3f)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
    }

    /** Reads "rgba(r, g, b, a)" back, or a "#RRGGBB"/"#AARRGGBB"/colour-name string. */
    public static int rgbaToColor(String value) {
        String s = value.trim();
        if (s.startsWith("rgba(") && s.endsWith(")")) {
            String[] parts = s.substring(5, s.length() - 1).split(",");
            return Color.argb(Math.round(Float.parseFloat(parts[3].trim()) * 255),
                    Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
        }
        return Color.parseColor(s);
    }
}

/*
 * Gives views a solid-colour rounded-rectangle drawable, either as a background or as a
 * LinearLayout divider; both uses share one drawable builder.
 */
package ru.melvono.cars7.utils.helpers;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import ru.melvono.cars7.utils.Util;

public class RoundHelper {

    /**
     * height, when non-null, becomes the drawable's intrinsic width, as in the builder below.
     */
    public static void makeRound (View view, int color, int radius, Integer height ) {

        GradientDrawable draw = getGradientDrawable(color, radius, height);

        Util.setBackground(view, draw);
    }

    /**
     * The divider uses the same drawable; with height set, it has that intrinsic width and zero
     * intrinsic height.
     */
    public static void makeDividerRound(LinearLayout view, int color, int radius, Integer height ) {

        GradientDrawable draw = getGradientDrawable(color, radius, height);

        view.setDividerDrawable(draw);
    }

    /**
     * Both gradient colours are the same, so the orientation has no visible effect and the fill is
     * solid. setSize(height, 0) sets intrinsic width to height and intrinsic height to 0; null
     * leaves the size unset.
     */
    private static GradientDrawable getGradientDrawable(int color, int radius, Integer height) {
        GradientDrawable draw = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {color, color});

        draw.setShape(GradientDrawable.RECTANGLE);
        draw.setCornerRadius(radius);

        if (height != null){
            draw.setSize(height, 0);
        }

        return draw;
    }
}

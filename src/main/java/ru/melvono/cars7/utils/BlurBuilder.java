/*
 * Returns a blurred copy of a bitmap using the RenderScript blur intrinsic and only reads the
 * input bitmap; below API 17 the copy comes back unblurred.
 */
package ru.melvono.cars7.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBuilder {
    public static Bitmap blur(Context context, Bitmap sentBitmap, float radius) {

        // Same width and height with no filtering, so this only produces a same-size input bitmap
        // for the blur.
        Bitmap bitmap1 = Bitmap.createScaledBitmap(sentBitmap, sentBitmap.getWidth(), sentBitmap.getHeight(), false);

        Bitmap bitmap2 = Bitmap.createBitmap(bitmap1);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            RenderScript rs = RenderScript.create(context);

            // U8_4 means four unsigned bytes per pixel, which matches ARGB_8888 bitmaps.
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap1);
            Allocation tmpOut = Allocation.createFromBitmap(rs, bitmap2);
            // The intrinsic accepts a radius above 0 and up to 25, and throws outside that range.
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(bitmap2);
            // Frees the native RenderScript objects, since each call creates its own context.
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
            rs.destroy();
        }

        return bitmap2;
    }

}

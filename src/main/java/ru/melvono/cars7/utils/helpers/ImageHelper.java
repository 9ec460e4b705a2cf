/*
 * Makes rounded-corner copies of bitmaps by painting the source through a shader.
 */
package ru.melvono.cars7.utils.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class ImageHelper {

    /**
     * A copy of the bitmap, same size, with its corners rounded to radius px.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // With CLAMP shading, the rounded rectangle is filled with the source pixels at the same
        // coordinates. Outside the corners, the ARGB_8888 output stays transparent.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // A radius of 16 curves each corner over 16 px along both edges.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return output;
    }
}

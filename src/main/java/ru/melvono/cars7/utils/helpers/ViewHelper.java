package ru.melvono.cars7.utils.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.text.Spannable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.melvono.cars7.ui.dialog.BigDialog;
import ru.melvono.cars7.ui.dialog.RightDialog;
import ru.melvono.cars7.utils.Util;

public class ViewHelper {

    /**
     * A link runs from its scheme to the next whitespace, so trailing ")" or "." stay in it;
     * callers strip them.
     */
    private static final Pattern LINK = Pattern.compile("https?://\\S+", Pattern.CASE_INSENSITIVE);

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getWidthScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightScreen(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Fills the dialog and shows it. Of each title and text pair the String is used when it is not
     * null, else the Spannable. A null negative label hides that button.
     */
    public static void createCenterDialog(BigDialog dialog, String title, Spannable titleSpan, String text,
                                          Spannable textSpan, int icon, String positive,
                                          View.OnClickListener onPositive, String negative,
                                          View.OnClickListener onNegative, boolean isNegative) {
        if (title != null) dialog.setTitle(title);
        else dialog.setTitle(titleSpan);
        if (text != null) dialog.setText(text);
        else dialog.setText(textSpan);
        dialog.setIcon(icon);
        dialog.setButtonPositive(positive);
        dialog.setClickPositive(onPositive);
        dialog.setButtonNegative(negative);
        dialog.setClickNegative(onNegative);
        dialog.setNegative(isNegative);
        dialog.setVisibility(View.VISIBLE);
        dialog.show();
    }

    /**
     * Same contract as createCenterDialog, for the dialog that slides in from the right.
     */
    public static void createRightDialog(RightDialog dialog, String title, Spannable titleSpan, String text,
                                         Spannable textSpan, int icon, String positive,
                                         View.OnClickListener onPositive, String negative,
                                         View.OnClickListener onNegative, boolean isNegative) {
        if (title != null) dialog.setTitle(title);
        else dialog.setTitle(titleSpan);
        if (text != null) dialog.setText(text);
        else dialog.setText(textSpan);
        dialog.setIcon(icon);
        dialog.setButtonPositive(positive);
        dialog.setClickPositive(onPositive);
        dialog.setButtonNegative(negative);
        dialog.setClickNegative(onNegative);
        dialog.setNegative(isNegative);
        dialog.setVisibility(View.VISIBLE);
        dialog.show();
    }

    /**
     * Every http(s) link in the text, in order.
     */
    public static List<String> extractLinks(String text) {
        List<String> links = new ArrayList<>();
        Matcher matcher = LINK.matcher(text);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }

    /**
     * Writes the bytes to a new file in the app's files folder and returns its path, or null when
     * writing fails. kind: 0 image, 1 video; origin: 0 picked or taken by the user, 1 received.
     */
    public static String createFile(Context context, byte[] data, int kind, int origin) {
        File dir = new File(context.getFilesDir(), origin == 0 ? "sent" : "received");
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, (kind == 1 ? "VID_" : "IMG_") + System.currentTimeMillis()
                + (kind == 1 ? ".mp4" : ".jpg"));
        try {
            Util.writeBytesToFile(file, data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * A copy of base with over drawn in its bottom-right corner.
     */
    public static Bitmap overlay(Bitmap base, Bitmap over) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        canvas.drawBitmap(over, base.getWidth() - over.getWidth(), base.getHeight() - over.getHeight(), null);
        return result;
    }

    /**
     * Saves the bitmap to the gallery.
     */
    public static void savePhoto(Context context, Bitmap bitmap) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
    }

    /**
     * Draws a detached view at its natural size, e.g. a map marker layout.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes a Base64 avatar into a round 100 dp bitmap, using the system display density.
     */
    public static Bitmap createPhoto(String base64) {
        float mDen = Resources.getSystem().getDisplayMetrics().density;
        // The string must decode to an image that BitmapFactory can read; otherwise photo is null
        // and scaling throws.
        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
        Bitmap photo = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        // Scales to a 100 dp square, e.g. 200x200 px at density 2.0. Non-square sources are
        // stretched, not cropped.
        Bitmap scale = Bitmap.createScaledBitmap(photo, (int) (mDen * 100f),
                (int) (mDen * 100f), true);
        return getCroppedBitmap(scale);
    }

    private static Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = -12434878;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // Draws an opaque circle; SRC_IN then keeps the photo's pixels only inside it. The radius
        // is half the width, so the input must be square, as createPhoto supplies.
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, bitmap.getWidth() / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}

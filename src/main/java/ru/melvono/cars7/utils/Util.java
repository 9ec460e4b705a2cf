package ru.melvono.cars7.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Util {

    /**
     * Uses the system display density, so no Context is needed; rounds to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Overwrites the file with the bytes.
     */
    public static void writeBytesToFile(File file, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    public static byte[] readBytesFromFile(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            return getBytes(in);
        }
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, so an empty stream yields an empty array.
     * The stream is closed afterwards.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        try (InputStream in = inputStream) {
            while ((len = in.read(buffer)) != -1) byteBuffer.write(buffer, 0, len);
        }

        return byteBuffer.toByteArray();
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}

/*
 * Turns a Uri into a readable file path, trying the cheap routes first and copying the content
 * only as a last resort.
 */
package ru.melvono.cars7.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FilePath {

    /**
     * The file behind the Uri: a file Uri's own path, a content Uri's _data column when that file
     * exists, else a copy of its content in the cache folder.
     */
    public static String getPath(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // The path is returned without checking that the file exists.
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                if (path != null && new File(path).exists()) return path;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Each fallback call makes a new timestamped file in the cache folder, and nothing here
        // deletes it.
        File copy = new File(context.getCacheDir(), "file_" + System.currentTimeMillis());
        try (InputStream in = resolver.openInputStream(uri); FileOutputStream out = new FileOutputStream(copy)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            // The whole content is read into memory before it is written.
            out.write(Util.getBytes(in));
        }
        return copy.getAbsolutePath();
    }
}

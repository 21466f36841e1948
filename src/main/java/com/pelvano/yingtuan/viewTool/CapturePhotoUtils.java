/*
 * Saves a bitmap to the shared image collection through the ContentResolver. It first inserts a
 * row with metadata, then streams JPEG bytes into that row's URI, and it removes the row again if
 * there is no bitmap or the write fails.
 */
package com.pelvano.yingtuan.viewTool;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Saves a bitmap into the phone's picture gallery.
 */
public class CapturePhotoUtils {

    /**
     * Inserts the bitmap as a JPEG into MediaStore; answers its content URL, or null on failure.
     */
    public static String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // DATE_ADDED is stored in seconds, so the milliseconds are divided by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        Uri url = null;
        try {
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null bitmap still gets a row from insert, so the else branch deletes it and no
            // empty entry is left behind.
            if (source != null && url != null) {
                try (OutputStream out = cr.openOutputStream(url)) {
                    source.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else if (url != null) {
                cr.delete(url, null, null);
                url = null;
            }
        } catch (Exception e) {
            // Any failure while writing removes the half-made row, and the method then answers
            // null.
            if (url != null) {
                cr.delete(url, null, null);
                url = null;
            }
        }
        return url == null ? null : url.toString();
    }
}

package com.rallelin.mllsalesassistant.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Images sent as Base64 text (e.g. vCard avatars).
 */
public class Base64Utils {

    /**
     * Throws IllegalArgumentException when the text is not a Base64-encoded image.
     */
    public static Bitmap decode(String base64) {
        // Malformed Base64 already throws IllegalArgumentException here.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray reports undecodable bytes with null, not an exception.
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image");
        }
        return bitmap;
    }
}

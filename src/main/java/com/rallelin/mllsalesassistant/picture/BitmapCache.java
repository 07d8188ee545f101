/*
 * Loads bitmaps for album pictures. loadImage first looks the picture up in an in-memory map of
 * soft references, keyed by the thumbnail path or else the picture path. On a hit it calls back at
 * once on the calling thread. On a miss it clears the view, decodes on a new thread (the thumbnail
 * first, then a reduced copy of the source), stores any success and posts the callback to the main
 * thread. decodeSampled is also called directly by the grid, photo and publish screens.
 */
package com.rallelin.mllsalesassistant.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads small bitmaps of album pictures off the main thread and keeps them in memory.
 */
public class BitmapCache {

    /**
     * This is the minimum target for the shorter side of a reduced copy; see decodeSampled for how
     * the sample size is chosen.
     */
    private static final int MAX_SIDE = 256;

    /**
     * The handler is bound to the main looper, so callbacks that set views run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Soft references let the garbage collector reclaim bitmaps under memory pressure. A cleared
     * entry counts as a miss and is decoded again. The map is read and written from loader threads
     * and the caller, so every access locks on it.
     */
    private final Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * Shows the thumbnail when there is one, else a reduced copy of the picture. The callback gets
     * the picture path as its first extra parameter, on the main thread.
     */
    public void loadImage(final ImageView imageView, final String thumbPath, final String sourcePath,
                          final ImageLoadCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
            return;
        }
        // For example, an empty thumbnail path with source "/a.jpg" gives the key "/a.jpg", while
        // a non-empty thumbnail path is always the key.
        final String key = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
        SoftReference<Bitmap> reference;
        synchronized (cache) {
            reference = cache.get(key);
        }
        if (reference != null && reference.get() != null) {
            callback.onImageLoaded(imageView, reference.get(), sourcePath);
            return;
        }
        // The view is cleared before the background load so a reused view does not keep showing
        // the previous picture while it waits.
        imageView.setImageBitmap(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(thumbPath)) {
                    bitmap = BitmapFactory.decodeFile(thumbPath);
                }
                // decodeFile returns null for a missing or undecodable thumbnail, which falls
                // through to reducing the source picture.
                if (bitmap == null && !TextUtils.isEmpty(sourcePath)) {
                    bitmap = decodeSampled(sourcePath, MAX_SIDE);
                }
                // Failed decodes are not cached, so the next call retries; the callback still
                // receives a null bitmap.
                if (bitmap != null) {
                    synchronized (cache) {
                        cache.put(key, new SoftReference<Bitmap>(bitmap));
                    }
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(imageView, result, sourcePath);
                    }
                });
            }
        }).start();
    }

    static Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles only while both halved sides stay at least maxSide, so the shorter
        // side stays at or above maxSide. For example, 4000x3000 with 256 goes 1, 2, 4, 8, then
        // stops because 4000/16=250 is below 256, and decodes at about 500x375.
        while (options.outWidth / (sample * 2) >= maxSide && options.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // Power-of-two values match how inSampleSize reduces, so the decoded size is the original
        // divided by sample.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface ImageLoadCallback {
        /**
         * loadImage passes the source picture path as params[0] on both the hit path and the
         * background path.
         */
        void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
    }
}

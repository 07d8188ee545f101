/*
 * Receives a decoded bitmap together with the ImageView it was loaded for.
 */
package com.rallelin.mllsalesassistant.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public  interface ImageLoadCallback {

    public void onBitmapLoaded(ImageView imageView, Bitmap mBitmap);
}

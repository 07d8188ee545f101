/*
 * Load callback for the image grid that puts a loaded bitmap into its cell only when it still
 * belongs to that cell, and logs the other cases under the adapter's tag.
 */
package com.rallelin.mllsalesassistant.picture;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.rallelin.mllsalesassistant.utils.LogUtils;

class GridImageCallback implements BitmapCache.ImageLoadCallback {

    final ImageGridAdapter adapter;

    GridImageCallback(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView != null && bitmap != null) {
            String url = (String) params[0];
            // Cells are recycled and getView tags each image view with the item's image path, so a
            // bitmap loaded for an earlier item in the same cell is dropped here.
            if (url != null && url.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            } else {
                LogUtils.debug(adapter.tag, "callback, bmp not match");
            }
        } else {
            LogUtils.debug(adapter.tag, "callback, bmp null");
        }
    }
}

/*
 * Load callback for the bucket list that puts a loaded bitmap into its row only when it still
 * belongs to that row, and logs the other cases under the adapter's tag.
 */
package com.rallelin.mllsalesassistant.picture;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.rallelin.mllsalesassistant.utils.LogUtils;

class BucketImageCallback implements BitmapCache.ImageLoadCallback{

    final ImageBucketAdapter adapter;

    BucketImageCallback(ImageBucketAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView != null && bitmap != null) {
            String url = (String) params[0];
            // Rows are recycled and the adapter tags each image view with its image path before
            // loading, so a result is shown only if that tag still equals the path it was loaded
            // for.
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

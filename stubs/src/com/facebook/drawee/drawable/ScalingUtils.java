// Stand-in for Fresco's ScalingUtils (com.facebook.drawee.drawable): the scale types a drawee can draw its image / placeholder with.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {

    public enum ScaleType {
        FIT_CENTER(ImageView.ScaleType.FIT_CENTER),
        CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE),
        CENTER_CROP(ImageView.ScaleType.CENTER_CROP);

        private final ImageView.ScaleType imageViewScaleType;

        ScaleType(ImageView.ScaleType imageViewScaleType) {
            this.imageViewScaleType = imageViewScaleType;
        }

        /** The ImageView scale type that draws the same way. */
        public ImageView.ScaleType toImageViewScaleType() {
            return imageViewScaleType;
        }
    }
}

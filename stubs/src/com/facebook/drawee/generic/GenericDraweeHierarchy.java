// Stand-in for Fresco's GenericDraweeHierarchy (com.facebook.drawee.generic): how a SimpleDraweeView shows placeholder, loading and loaded image.
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {

    final Drawable placeholder;
    final ScalingUtils.ScaleType placeholderScaleType;
    final RoundingParams roundingParams;
    private ScalingUtils.ScaleType actualImageScaleType;

    GenericDraweeHierarchy(GenericDraweeHierarchyBuilder b) {
        placeholder = b.placeholder;
        placeholderScaleType = b.placeholderScaleType;
        roundingParams = b.roundingParams;
        actualImageScaleType = b.actualImageScaleType;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        actualImageScaleType = scaleType;
    }

    public ScalingUtils.ScaleType getActualImageScaleType() {
        return actualImageScaleType;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public ScalingUtils.ScaleType getPlaceholderScaleType() {
        return placeholderScaleType;
    }

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }
}

// Stand-in for Fresco's GenericDraweeHierarchyBuilder (com.facebook.drawee.generic): builds a GenericDraweeHierarchy (obfuscated setters as the app calls them).
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchyBuilder {

    Drawable placeholder;
    ScalingUtils.ScaleType placeholderScaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
    ScalingUtils.ScaleType actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
    RoundingParams roundingParams;

    public GenericDraweeHierarchyBuilder(Resources resources) {
    }

    /** setPlaceholderImage */
    public GenericDraweeHierarchyBuilder a(Drawable drawable, ScalingUtils.ScaleType scaleType) {
        placeholder = drawable;
        placeholderScaleType = scaleType;
        return this;
    }

    /** setProgressBarImage: the stand-in shows no progress image, so it is not kept. */
    public GenericDraweeHierarchyBuilder d(Drawable drawable, ScalingUtils.ScaleType scaleType) {
        return this;
    }

    public GenericDraweeHierarchyBuilder setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        actualImageScaleType = scaleType;
        return this;
    }

    public GenericDraweeHierarchyBuilder setRoundingParams(RoundingParams params) {
        roundingParams = params;
        return this;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(this);
    }
}

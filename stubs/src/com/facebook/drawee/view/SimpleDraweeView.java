// Stand-in for Fresco's SimpleDraweeView (com.facebook.drawee.view): an ImageView that shows the hierarchy's placeholder, loads the uri / controller's image through Fresco's pipeline and shows it (scaled, rounded) when it arrives.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class SimpleDraweeView extends ImageView {

    private GenericDraweeHierarchy hierarchy;
    private PipelineDraweeController controller;
    private float aspectRatio;
    private Bitmap image;
    private int loadSeq;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        if (image != null) {
            showImage(image);
        } else {
            showPlaceholder();
        }
    }

    public GenericDraweeHierarchy getHierarchy() {
        if (hierarchy == null) {
            hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
        }
        return hierarchy;
    }

    public PipelineDraweeController getController() {
        return controller;
    }

    /** Shows the controller's image request. */
    public void setController(PipelineDraweeController controller) {
        this.controller = controller;
        load(controller == null ? null : controller.getImageRequest());
    }

    /** Shows the image at uri (http(s), file or content). */
    @Override
    public void setImageURI(Uri uri) {
        setController(uri == null ? null
                : Fresco.newDraweeControllerBuilder().b(ImageRequestBuilder.newBuilderWithSource(uri).build()).p());
    }

    /** Width / height; a wrap_content (or 0) side is measured from the other one. */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio != this.aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (aspectRatio > 0 && lp != null) {
            int padH = getPaddingLeft() + getPaddingRight();
            int padV = getPaddingTop() + getPaddingBottom();
            if (adjustable(lp.height)) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int height = (int) ((width - padH) / aspectRatio + padV);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (adjustable(lp.width)) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                int width = (int) ((height - padV) * aspectRatio + padH);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static boolean adjustable(int layoutDimension) {
        return layoutDimension == 0 || layoutDimension == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void load(ImageRequest request) {
        final int seq = ++loadSeq;
        image = null;
        if (request == null || request.getSourceUri() == null) {
            showPlaceholder();
            return;
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        ImagePipeline pipeline = Fresco.d();
        Bitmap cached = pipeline.getCached(request, width, height);
        if (cached != null) {
            image = cached;
            showImage(cached);
            return;
        }
        showPlaceholder();
        pipeline.fetch(request, width, height, new ImagePipeline.Callback() {
            @Override
            public void onResult(Bitmap bitmap) {
                if (seq == loadSeq && bitmap != null) {
                    image = bitmap;
                    showImage(bitmap);
                }
            }
        });
    }

    private void showPlaceholder() {
        GenericDraweeHierarchy h = getHierarchy();
        Drawable placeholder = h.getPlaceholder();
        if (placeholder instanceof BitmapDrawable && h.getRoundingParams() != null) {
            placeholder = round(((BitmapDrawable) placeholder).getBitmap(), h.getRoundingParams());
        }
        setScaleType(h.getPlaceholderScaleType().toImageViewScaleType());
        super.setImageDrawable(placeholder);
    }

    private void showImage(Bitmap bitmap) {
        GenericDraweeHierarchy h = getHierarchy();
        ScalingUtils.ScaleType scaleType = h.getActualImageScaleType();
        setScaleType(scaleType.toImageViewScaleType());
        if (h.getRoundingParams() != null) {
            super.setImageDrawable(round(bitmap, h.getRoundingParams()));
        } else {
            super.setImageBitmap(bitmap);
        }
    }

    private Drawable round(Bitmap bitmap, RoundingParams params) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        if (params.getRoundAsCircle()) {
            drawable.setCircular(true);
        } else {
            drawable.setCornerRadius(params.getCornersRadius());
        }
        return drawable;
    }
}

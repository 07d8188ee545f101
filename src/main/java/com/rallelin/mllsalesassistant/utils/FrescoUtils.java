/*
 * Configures Fresco for the app and loads image URIs into SimpleDraweeViews. getPipelineConfig
 * builds an ImagePipelineConfig on first use, with a disk cache under external storage sized by
 * the three constants, and keeps it in a static field for every later call. The hierarchy
 * factories each start a new GenericDraweeHierarchyBuilder from the context's resources, passing a
 * placeholder drawable or bitmap together with the image_loading_drawable resource and, in some, a
 * scale type or rounding. The load helpers leave the view untouched when it or the URL is null,
 * and the string variants also when the URL is empty.
 */
package com.rallelin.mllsalesassistant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.rallelin.mllsalesassistant.R;

import java.io.File;

public class FrescoUtils {

    /**
     * Byte counts: 10 × 1024 × 1024 = 10485760, and likewise 30 and 100 MiB; all fit easily in an
     * int.
     */
    public static final int VERY_LOW_DISK_SPACE_CACHE_SIZE = 10 * 1024 * 1024;
    public static final int LOW_DISK_SPACE_CACHE_SIZE = 30 * 1024 * 1024;
    public static final int DEFAULT_DISK_CACHE_SIZE = 100 * 1024 * 1024;
    private static final String CACHE_DIR_NAME = "mll/image/cache";
    /**
     * Read once at class load; the long heap limit is narrowed to int, keeping only its low 32
     * bits.
     */
    private static final int MAX_MEMORY_BYTES = (int) Runtime.getRuntime().maxMemory();
    /**
     * A quarter of that limit, e.g. a 256 MiB heap gives 64 MiB.
     */
    public static final int MEMORY_CACHE_SIZE = MAX_MEMORY_BYTES / 4;

    /**
     * Null until the first getPipelineConfig call, then reused for the rest of the process.
     */
    private static ImagePipelineConfig pipelineConfig;

    private FrescoUtils() {
    }

    public static ImagePipelineConfig getPipelineConfig(Context context) {
        // Once built, later calls return the cached config and ignore their context argument.
        if (pipelineConfig == null) {
            pipelineConfig = buildPipelineConfig(context);
        }
        return pipelineConfig;
    }

    private static ImagePipelineConfig buildPipelineConfig(Context context){
        File cacheDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            cacheDir = new File(Environment.getExternalStorageDirectory(), CACHE_DIR_NAME );
        }
        if (cacheDir == null || !cacheDir.exists() && !cacheDir.mkdirs()) {
            cacheDir = context.getCacheDir();
        }
        // The cache location is the external storage root joined with CACHE_DIR_NAME, and the
        // three size constants go to the builder from largest to smallest.
        DiskCacheConfig diskCacheConfig =  DiskCacheConfig.newBuilder()
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
                .setBaseDirectoryName(CACHE_DIR_NAME)
                .a(DEFAULT_DISK_CACHE_SIZE)
                .b(LOW_DISK_SPACE_CACHE_SIZE)
                .c(VERY_LOW_DISK_SPACE_CACHE_SIZE)
                .build();
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context)
                .a(diskCacheConfig);
        return configBuilder.build();
    }

    /**
     * getDrawable on Resources throws Resources.NotFoundException for an unknown placeHolderResId;
     * the placeholder is passed with FIT_CENTER and the loading drawable with CENTER_INSIDE.
     */
    public static GenericDraweeHierarchy createHierarchy(Context context, int placeHolderResId) {
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .a(context.getResources().getDrawable(placeHolderResId), ScalingUtils.ScaleType.FIT_CENTER)
                .d(context.getResources().getDrawable(R.drawable.image_loading_drawable), ScalingUtils.ScaleType.CENTER_INSIDE)
                .build();
    }

    /**
     * The given scaleType goes both beside the placeholder drawable and to
     * setActualImageScaleType.
     */
    public static GenericDraweeHierarchy createHierarchyWithScale(Context context, int placeHolderResId, ScalingUtils.ScaleType scaleType) {
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .a(context.getResources().getDrawable(placeHolderResId), scaleType)
                .d(context.getResources().getDrawable(R.drawable.image_loading_drawable), ScalingUtils.ScaleType.CENTER_INSIDE)
                .setActualImageScaleType(scaleType)
                .build();
    }

    /**
     * Wraps the bitmap in a BitmapDrawable and rounds the image as a circle, matching
     * createRoundedHierarchy apart from the placeholder source.
     */
    public static GenericDraweeHierarchy createHierarchyFromBitmap(Context context, Bitmap placeHolderBitmap) {
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .a(new BitmapDrawable(placeHolderBitmap), ScalingUtils.ScaleType.FIT_CENTER)
                .d(context.getResources().getDrawable(R.drawable.image_loading_drawable), ScalingUtils.ScaleType.CENTER_INSIDE)
                .setRoundingParams(RoundingParams.asCircle())
                .build();
    }

    public static GenericDraweeHierarchy createRoundedHierarchy(Context context, int placeHolderResId) {
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .a(context.getResources().getDrawable(placeHolderResId), ScalingUtils.ScaleType.FIT_CENTER)
                .d(context.getResources().getDrawable(R.drawable.image_loading_drawable), ScalingUtils.ScaleType.CENTER_INSIDE)
                .setRoundingParams(RoundingParams.asCircle())
                .build();
    }

    /**
     * fromCornersRadius applies one radius to all four corners.
     */
    public static GenericDraweeHierarchy createHierarchyWithRadius(Context context, int placeHolderResId, float radius) {
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .a(context.getResources().getDrawable(placeHolderResId), ScalingUtils.ScaleType.FIT_CENTER)
                .d(context.getResources().getDrawable(R.drawable.image_loading_drawable), ScalingUtils.ScaleType.CENTER_INSIDE)
                .setRoundingParams(RoundingParams.fromCornersRadius(radius))
                .build();
    }

    public static void loadImage(@NonNull SimpleDraweeView draweeView, @NonNull final String url) {
        // @NonNull is only an annotation, so null and empty URLs are still checked here and
        // skipped.
        if (draweeView != null && url != null && !"".equals(url)) {
           draweeView.setImageURI(Uri.parse(url));
        }
    }

    public static void loadImageWithFallback(@NonNull SimpleDraweeView draweeView, @NonNull final String url,
                                             @Nullable String fallbackUrl) {
        // A non-empty fallbackUrl wins, so url is loaded only when fallbackUrl is null or empty;
        // url "a" with fallbackUrl "" loads "a", and with fallbackUrl "b" loads "b".
        if (draweeView != null && fallbackUrl != null && !"".equals(fallbackUrl)) {
           draweeView.setImageURI(Uri.parse(fallbackUrl));
        } else {
            if (draweeView != null && url != null && !"".equals(url)) {
                draweeView.setImageURI(Uri.parse(url));
            }
        }
    }

    public static void loadImageUri(SimpleDraweeView draweeView, Uri uri){
        if (draweeView != null && uri != null && !"".equals(uri)) {
            draweeView.setImageURI(uri);
        }
    }
}

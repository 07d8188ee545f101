// Stand-in for Fresco's entry point (com.facebook.drawee.backends.pipeline.Fresco): holds the image pipeline made by initialize() (obfuscated getter d()).
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {

    private static ImagePipeline pipeline;

    private Fresco() {
    }

    public static synchronized void initialize(Context context, ImagePipelineConfig config) {
        pipeline = new ImagePipeline(config.getContext() != null ? config.getContext() : context,
                config.getMainDiskCacheConfig());
    }

    /** getImagePipeline; before initialize() a memory-only pipeline. */
    public static synchronized ImagePipeline d() {
        if (pipeline == null) {
            pipeline = new ImagePipeline(null, null);
        }
        return pipeline;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}

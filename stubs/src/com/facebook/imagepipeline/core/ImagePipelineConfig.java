// Stand-in for Fresco's ImagePipelineConfig (com.facebook.imagepipeline.core): the settings Fresco.initialize takes (here: the main disk cache).
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;

public class ImagePipelineConfig {

    private final Context context;
    private final DiskCacheConfig mainDiskCacheConfig;

    private ImagePipelineConfig(Builder b) {
        context = b.context;
        mainDiskCacheConfig = b.mainDiskCacheConfig;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    /** The main disk cache settings, or null for the default cache folder. */
    public DiskCacheConfig getMainDiskCacheConfig() {
        return mainDiskCacheConfig;
    }

    public static class Builder {
        final Context context;
        DiskCacheConfig mainDiskCacheConfig;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** setMainDiskCacheConfig */
        public Builder a(DiskCacheConfig config) {
            mainDiskCacheConfig = config;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}

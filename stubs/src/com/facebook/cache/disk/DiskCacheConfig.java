// Stand-in for Fresco's DiskCacheConfig (com.facebook.cache.disk): where the image disk cache lives and how big it may grow (obfuscated size setters).
package com.facebook.cache.disk;

import java.io.File;

public class DiskCacheConfig {

    private final File baseDirectoryPath;
    private final String baseDirectoryName;
    private final long maxCacheSize;

    private DiskCacheConfig(Builder b) {
        baseDirectoryPath = b.baseDirectoryPath;
        baseDirectoryName = b.baseDirectoryName;
        maxCacheSize = b.maxCacheSize;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The cache folder: base path / base name. */
    public File getDirectory() {
        return new File(baseDirectoryPath, baseDirectoryName);
    }

    public long getDefaultSizeLimit() {
        return maxCacheSize;
    }

    public static class Builder {
        File baseDirectoryPath;
        String baseDirectoryName = "image_cache";
        long maxCacheSize = 40L * 1024 * 1024;

        public Builder setBaseDirectoryPath(File path) {
            baseDirectoryPath = path;
            return this;
        }

        public Builder setBaseDirectoryName(String name) {
            baseDirectoryName = name;
            return this;
        }

        /** setMaxCacheSize */
        public Builder a(long size) {
            maxCacheSize = size;
            return this;
        }

        /** setMaxCacheSizeOnLowDiskSpace: the stand-in's cache has one size limit, so it is not kept. */
        public Builder b(long size) {
            return this;
        }

        /** setMaxCacheSizeOnVeryLowDiskSpace: not kept either. */
        public Builder c(long size) {
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig(this);
        }
    }
}

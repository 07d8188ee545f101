// Stand-in for Fresco's ImageRequestBuilder (com.facebook.imagepipeline.request): builds an ImageRequest (obfuscated setter as the app calls it).
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {

    private final Uri source;
    private ResizeOptions resizeOptions;
    private boolean autoRotate;

    private ImageRequestBuilder(Uri source) {
        this.source = source;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions options) {
        resizeOptions = options;
        return this;
    }

    /** setAutoRotateEnabled: turn JPEGs by their EXIF orientation. */
    public ImageRequestBuilder a(boolean enabled) {
        autoRotate = enabled;
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(source, resizeOptions, autoRotate);
    }
}

// Stand-in for Fresco's PipelineDraweeControllerBuilder (com.facebook.drawee.backends.pipeline): builds a controller for one image request (obfuscated b() / p() as the app calls them).
package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {

    private ImageRequest imageRequest;

    PipelineDraweeControllerBuilder() {
    }

    /** The view's previous controller; a new controller is built anyway, nothing is kept from it. */
    public PipelineDraweeControllerBuilder setOldController(PipelineDraweeController oldController) {
        return this;
    }

    /** setImageRequest */
    public PipelineDraweeControllerBuilder b(ImageRequest request) {
        imageRequest = request;
        return this;
    }

    /** build */
    public PipelineDraweeController p() {
        return new PipelineDraweeController(imageRequest);
    }
}

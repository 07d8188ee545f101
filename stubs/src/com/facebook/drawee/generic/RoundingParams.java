// Stand-in for Fresco's RoundingParams (com.facebook.drawee.generic): draw the image as a circle or with rounded corners.
package com.facebook.drawee.generic;

public class RoundingParams {

    private final boolean circle;
    private final float cornersRadius;

    private RoundingParams(boolean circle, float cornersRadius) {
        this.circle = circle;
        this.cornersRadius = cornersRadius;
    }

    public static RoundingParams asCircle() {
        return new RoundingParams(true, 0);
    }

    public static RoundingParams fromCornersRadius(float radius) {
        return new RoundingParams(false, radius);
    }

    public boolean getRoundAsCircle() {
        return circle;
    }

    public float getCornersRadius() {
        return cornersRadius;
    }
}

/*
 * Converts between density-independent pixels and physical pixels using the display density, and
 * reads the screen width in pixels.
 */
package com.rallelin.mllsalesassistant.utils;

import android.content.Context;

/**
 * dp / px conversion and screen size.
 */
public class DisplayUtils {

    /**
     * Rounds to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up: 3 dp at density 1.5 gives 4.5, plus 0.5
        // is 5.0, cast to 5.
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

package com.rallelin.mllsalesassistant.picture;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked so far, shared by the publish screen and the photo viewer.
 */
public class SelectedImages {
    /**
     * Static and shared across screens; bitmaps.get(i) is the thumbnail for paths.get(i).
     */
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static List<String> paths = new ArrayList<String>();
    /**
     * How many of the paths already have their bitmap in bitmaps.
     */
    public static int loadIndex = 0;
}

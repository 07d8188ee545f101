package com.rallelin.mllsalesassistant.picture;

import java.io.Serializable;

/**
 * One picture of the album: its file, an optional thumbnail file, and whether it is picked.
 */
public class ImageItem implements Serializable {
    /**
     * The file the grid, preview and "pics" result use; thumbnailPath is optional and may be null.
     */
    public String imagePath;
    public String thumbnailPath;
    public boolean isSelected = false;
}

package com.rallelin.mllsalesassistant.picture;

import java.util.List;

/**
 * One album (picture folder) with its pictures.
 */
public class ImageBucket {
    /**
     * Kept equal to the size of imageList by the loader, which increments it for each picture it
     * adds.
     */
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}

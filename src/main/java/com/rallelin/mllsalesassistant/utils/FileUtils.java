package com.rallelin.mllsalesassistant.utils;

/**
 * File copying: the chat core's FileUtils, with a copy that always replaces the target.
 */
public class FileUtils extends com.rallelin.core.utils.FileUtils {

    /**
     * Copies src to dst, replacing dst; a failure part way leaves dst incomplete.
     */
    public static void copyFile(String src, String dst) {
        // The true argument is what makes the inherited copy replace an existing dst.
        copyFile(src, dst, true);
    }
}

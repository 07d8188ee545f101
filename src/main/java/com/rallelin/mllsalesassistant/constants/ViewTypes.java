/*
 * Distinct int view-type tags, 0x1100 for the banner and 0x1201 to 0x1204 for item rows, plus
 * three values of 4096, 4 KiB each.
 */
package com.rallelin.mllsalesassistant.constants;

public class ViewTypes {

    public static final int TYPE_BANNER = 0x1100;
    public static final int TYPE_ITEM = 0x1201;
    public static final int TYPE_ITEM_LOAD = 0x1202;
    public static final int TYPE_FOOTER = 0x1203;
    public static final int TYPE_EMPTY = 0x1204;

    public static final int DEFAULT_PAGE_BUFFER = 4096;

    public static final int BUFFER_SIZE = 4096;

    public static final int CACHE_SIZE = 4096;
}

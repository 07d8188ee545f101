package com.rallelin.mllsalesassistant.utils;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copying.
 */
public class FileUtils {

    /**
     * Copies src to dst, replacing dst; a failure is logged and leaves dst incomplete.
     */
    public static void copyFile(String src, String dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.w("FileUtils", "cannot copy " + src + " to " + dst, e);
        } finally {
            ImageFileUtils.closeQuietly(in);
            ImageFileUtils.closeQuietly(out);
        }
    }
}

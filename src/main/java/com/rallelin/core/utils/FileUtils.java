/*
 * Copies one file through an 8 KB buffer, creating any missing parent directories, and reports the
 * outcome as a boolean instead of throwing.
 */
package com.rallelin.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 复制文件，目标目录不存在时创建
     *
     * @param overwrite 目标文件已存在时是否覆盖
     * @return 是否复制成功
     */
    public static boolean copyFile(String srcPath, String destPath, boolean overwrite) {
        File src = new File(srcPath);
        File dest = new File(destPath);
        // Returns false without touching anything when the source is missing or is a directory, or
        // when the target exists and overwrite is false.
        if (!src.isFile() || (dest.exists() && !overwrite)) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            // If mkdirs fails, opening the output stream throws and the method returns false.
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // With overwrite true, an existing target is truncated here before copying starts.
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Each stream closes in its own try, so an error while closing the input still lets
            // the output close.
            try {
                if (in != null) in.close();
            } catch (Exception e) {
            }
            try {
                if (out != null) out.close();
            } catch (Exception e) {
            }
        }
    }
}

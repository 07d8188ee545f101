/*
 * Provides helpers to read streams into strings, total and count files under a folder, delete
 * folder contents, format byte counts, and shrink images into JPEGs. compressImage decodes a file,
 * halving its dimensions above 1000 KB, rotates it by the angle from readExifRotation, and
 * re-encodes it at a JPEG quality chosen from the original file size. saveBytes then writes the
 * result under mll/image/ on external storage, keeping the source file name. compressImageSimple
 * follows the same path without the EXIF rotation. On devices whose Build.BRAND matches the
 * checked string, both methods reload the saved file, rotate it a further 90 degrees and overwrite
 * it.
 */
package com.rallelin.mllsalesassistant.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.text.DecimalFormat;

public class ImageFileUtils {
    /**
     * The loop writes before it reads, so the first pass writes zero characters and the last write
     * happens just before read returns -1. Only the writer is closed; the caller's Reader stays
     * open. An IOException discards partial text and returns "".
     */
    public static String readText(Reader in) {
        BufferedReader bis = new BufferedReader(in);
        CharArrayWriter caw = new CharArrayWriter();
        int len = 0, bufsiz = 1024;
        char[] buf = new char[bufsiz];
        try {
            while (len >= 0) {
                caw.write(buf, 0, len);
                len = bis.read(buf);
            }
            return new String(caw.toCharArray());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            closeQuietly(caw);
        }
    }

    /**
     * Returns "" for a null stream or on any IOException, including an unsupported encoding name.
     * The caller's stream is not closed here.
     */
    public static String readStream(InputStream in, String encoding) {
        String str = "";

        if (in == null)
            return str;
        BufferedInputStream bis;
        bis = new BufferedInputStream(in);
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            int len = 0;
            int bufsiz = 1024;
            byte[] buf = new byte[bufsiz];

            while (len >= 0) {
                byteArrayOutputStream.write(buf, 0, len);
                len = bis.read(buf);
            }
            str = new String(byteArrayOutputStream.toByteArray(), encoding);
            return str;
        } catch (IOException e) {
            e.printStackTrace();
            return str;
        } finally {
            closeQuietly(byteArrayOutputStream);
        }
    }

    /**
     * A null argument is ignored, and close failures are printed rather than thrown, so callers
     * can use this in finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null)
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    /**
     * Adds up the lengths of all files at any depth. Directory entries themselves add nothing, a
     * plain file returns its own length, and a null or missing file returns 0.
     */
    public static long getFolderSize(File file) {

        long size = 0;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] fileList = file.listFiles();
                if (fileList != null && fileList.length > 0) {
                    int mSize = fileList.length;
                    for (int i = 0; i < mSize; i++) {
                        if (fileList[i].isDirectory()) {
                            size = size + getFolderSize(fileList[i]);
                        } else {
                            size = size + fileList[i].length();
                        }
                    }

                }
            } else {
                size = size + file.length();
            }
        }

        return size;
    }

    /**
     * Counts files only. Every entry is counted once, and each subdirectory subtracts 1 for itself
     * as its contents are added. With a.txt and folder d holding b and c, n starts at 2, then 2 +
     * (2 - 1) = 3. f must be a readable directory, since listFiles otherwise returns null and
     * files.length throws.
     */
    public static long countFiles(File f) {
        File[] files = f.listFiles();
        long n = files.length;
        for (int i = 0; i < files.length; i++)
            if (files[i].isDirectory())
                n += countFiles(files[i]) - 1;
        return n;
    }

    /**
     * The thresholds are 1024, 1024² and 1024³, so 1536 gives "1.50K" and 512 gives "512.00B".
     * Zero is handled on its own because the "#.00" pattern has no required integer digit and
     * would print ".00".
     */
    public static String formatFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileSize < 1024) {
            if (fileSize == 0) {
                fileSizeString = "0.00B";
            } else {
                fileSizeString = df.format((double) fileSize);
                fileSizeString = (fileSizeString + "B");
            }
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024);
            fileSizeString = (fileSizeString + "K");
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576);
            fileSizeString = (fileSizeString + "M");
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824);
            fileSizeString = (fileSizeString + "G");
        }
        return fileSizeString;
    }

    /**
     * 递归删除文件或文件夹中的文件
     */
    public static void deleteRecursively(File file) {
        // Only files are deleted. Folders are walked but left in place, including the given one,
        // so a folder tree ends up as empty folders.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
                return;
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length <= 0) {
                    return;
                }
                for (File f : files) {
                    deleteRecursively(f);
                }
            } else {
                file.delete();
            }
        } else {
            LogUtils.log("file not find", "删除文件不存在");
        }
    }

    /**
     * 删除文件和文件夹（删除内容）
     *
     * @param thumbPath 缩略图位置
     * @param originPath 原图位置
     */
    public static void deletePaths(String thumbPath,String originPath) {

        // The local named originFile holds thumbPath and thumbFile holds originPath, so the
        // originPath tree is cleared first. Each path is checked for existence before
        // deleteRecursively runs.
        File originFile = new File(thumbPath);//缩略图的文件夹
        File thumbFile = new File(originPath);//原图的文件夹
        if (thumbFile.exists()) {// 判断文件是否存在
            deleteRecursively(thumbFile);
        }

        if (originFile.exists()) {// 判断文件是否存在
            deleteRecursively(originFile);
        }
    }
    /**
     * 删除文件和文件夹（删除内容）
     */
    public static void deletePath(String path) {

        // A missing path is only logged by deleteRecursively.
        File file = new File(path);
        deleteRecursively(file);
    }

    /**
     * Returns the absolute path of mll/image/<source name> on external storage, or null if any
     * step throws, including a saveBytes failure or a file that decodes to null.
     */
    public static String compressImage(File file) {

        Bitmap bm = null;
        try {
            Fresco.d().a();
            System.gc();
            BitmapFactory.Options newOpts = new BitmapFactory.Options();

            newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The size in KB uses integer division, so a 1,025,000-byte file counts as 1000 KB and
            // is not downsampled. Above 1000 KB, a sample size of 2 decodes half the width and
            // half the height.
            if (file.length() / 1024 > 1000 ) {
                newOpts.inSampleSize = 2;
            } else {
                newOpts.inSampleSize = 1;
            }
            bm = BitmapFactory.decodeFile(file.getPath(), newOpts);
            // readExifRotation returns 90 for every orientation except 180 and 270, so an image
            // tagged as normal is still turned 90 degrees here.
            int k= readExifRotation(file.getPath());
            bm=ImageFileUtils.rotateBitmap(bm,k);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The quality depends on the original file's size, not the decoded bitmap's. Above
            // 2000 KB it is 20, above 1000 KB 40, above 500 KB 60, above 200 KB 80, and otherwise
            // 100; a 1500 KB file gets quality 40 and is also sampled at 2.
            if (file.length() / 1024 > 2000) {
                bm.compress(Bitmap.CompressFormat.JPEG, 20, baos);// 降低图片质量从而减小文件大小
            } else if (file.length() / 1024 > 1000) {
                bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
            }else if (file.length() / 1024 > 500) {
                bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            }else if (file.length() / 1024 > 200) {
                bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            } else {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            }
            bm.recycle();
            System.gc();
            String compressPath = "mll/image/";
            // This is the same directory and name that saveBytes writes to, so the returned path
            // points at the written file. A later source with the same name overwrites it.
            File imageFile=new File(Environment.getExternalStorageDirectory(), compressPath+file.getName());
            ImageFileUtils.saveBytes(baos.toByteArray(),new File(Environment.getExternalStorageDirectory(), compressPath).getPath(),file.getName());
            baos.close();
            // On this brand only, the saved JPEG is decoded again, rotated 90 degrees, re-encoded
            // at quality 100 and written over the same file, so the returned path names the
            // rotated version.
            if("samsung".equalsIgnoreCase(Build.BRAND)){
                  FileInputStream fs = new FileInputStream(imageFile);
                  Bitmap bitmap= BitmapFactory.decodeStream(fs);
                  fs.close();
                  System.gc();

                Matrix matrix = new Matrix();

                // 设置旋转角度
                matrix.postRotate(90);
                // 重新绘制Bitmap
                Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                System.gc();

                ByteArrayOutputStream output = new ByteArrayOutputStream();
                newBm.compress(Bitmap.CompressFormat.JPEG, 100, output);
                newBm.recycle();
                System.gc();
                ImageFileUtils.saveBytes(output.toByteArray(),new File(Environment.getExternalStorageDirectory(), compressPath).getPath(),file.getName());
                output.close();
            }

            return imageFile.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Works like compressImage, except it skips the EXIF-based rotation. The brand-specific
     * 90-degree turn still applies.
     */
    public static String compressImageSimple(File file) {

        Bitmap bm = null;
        try {
            Fresco.d().a();
            System.gc();
            BitmapFactory.Options newOpts = new BitmapFactory.Options();

            newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (file.length() / 1024 > 1000 ) {
                newOpts.inSampleSize = 2;
            } else {
                newOpts.inSampleSize = 1;
            }
            bm = BitmapFactory.decodeFile(file.getPath(), newOpts);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (file.length() / 1024 > 2000) {
                bm.compress(Bitmap.CompressFormat.JPEG, 20, baos);// 降低图片质量从而减小文件大小
            } else if (file.length() / 1024 > 1000) {
                bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
            }else if (file.length() / 1024 > 500) {
                bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            }else if (file.length() / 1024 > 200) {
                bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            } else {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            }
            bm.recycle();
            System.gc();
            String compressPath = "mll/image/";
            File imageFile=new File(Environment.getExternalStorageDirectory(), compressPath+file.getName());
            ImageFileUtils.saveBytes(baos.toByteArray(),new File(Environment.getExternalStorageDirectory(), compressPath).getPath(),file.getName());
            baos.close();
            if("samsung".equalsIgnoreCase(Build.BRAND)){
                FileInputStream fs = new FileInputStream(imageFile);
                Bitmap bitmap= BitmapFactory.decodeStream(fs);
                fs.close();
                System.gc();

                Matrix matrix = new Matrix();

                // 设置旋转角度
                matrix.postRotate(90);
                // 重新绘制Bitmap
                Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                System.gc();

                ByteArrayOutputStream output = new ByteArrayOutputStream();
                newBm.compress(Bitmap.CompressFormat.JPEG, 100, output);
                newBm.recycle();
                System.gc();
                ImageFileUtils.saveBytes(output.toByteArray(),new File(Environment.getExternalStorageDirectory(), compressPath).getPath(),file.getName());
                output.close();
            }

            return imageFile.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }



    /**
     * 保存byte数组到指定文件
     *
     * @param data     字节数组
     * @param filePath 文件路径
     * @param fileName 文件名称
     */
    public static void saveBytes(byte[] data, String filePath, String fileName) {
        // Creates any missing parent folders and overwrites an existing file of the same name. Any
        // failure is rethrown as a RuntimeException, which the compress methods catch and turn
        // into a null result.
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            File imgFile = new File(filePath + File.separator + fileName);
            fos = new FileOutputStream(imgFile);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // Closing the buffered stream flushes it and closes fos. The second close on fos then
            // has no further effect.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取图片角度，默认为90度
     */
    public static int readExifRotation(String filepath) {
        // Maps ORIENTATION_ROTATE_180 to 180 and ORIENTATION_ROTATE_270 to 270. Every other value,
        // including normal, ORIENTATION_ROTATE_90 and a missing tag, gives 90, as does a read
        // failure.
        try {
            ExifInterface ei = new ExifInterface(filepath);
            int rotateDegree = 90;

            int rotate = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (rotate) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateDegree = 270;
                    break;
            }

            return rotateDegree;
        } catch (IOException e) {
            e.printStackTrace();
            return 90;
        }
    }

    /**
     * 旋转图片
     * @param origin 原图
     * @param alpha 旋转角度，可正可负
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(Bitmap origin, float alpha) {
        // createBitmap with filter set to true applies the rotation with smoothing. The origin
        // bitmap is returned untouched and is not recycled here.
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(alpha);//翻转角度
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;

    }
}

/*
 * Finds images through MediaStore, groups them by parent folder name, decodes them at reduced
 * size, crops them to squares, downloads bitmaps by URL, and copies picked images into a
 * WeAgent/Camera folder. getImageFolders relies on queryImagePaths, and loadImageAsync runs
 * BitmapLoadTask, which decodes each path with decodeUri at a 120×120 target and then cropToSquare
 * before handing the bitmap to an ImageLoadCallback. The stored Context supplies the
 * ContentResolver that queryImagePaths and decodeUri use.
 */
package com.rallelin.mllsalesassistant.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ImagePicker {
    /**
     * Both paths are built once, when the class loads, from the external storage root.
     */
    private static final String externalRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();//sdcard目录
    private static final  String cameraDirPath=externalRootPath+"/WeAgent/Camera/";//相机的路径
    private Context context;
    public ImagePicker(Context context) {
        super();
        this.context = context;
    }

    /**
     * 获取图片文件夹
     * @return 包含图片文件夹信息的列表
     */
    public List<ImgList> getImageFolders() {
        // The TreeSet removes duplicate folder names and sorts them alphabetically. Each folder
        // then scans every path, so the work grows with folders times images. Folders with the
        // same name under different parents merge, so /a/x/1.jpg and /b/x/2.jpg both land in "x".
        List<ImgList> imgFolderList = new ArrayList<ImgList>();
        List<String> imgPaths = queryImagePaths();
        List<String> imgFolderPaths = new ArrayList<String>();
        if (imgPaths != null) {
            Set<String> set = new TreeSet<String>();
            for (int i = 0; i < imgPaths.size(); i++) {
                imgFolderPaths.add(getParentFolderName(imgPaths.get(i)));
            }
            for (int i = 0; i < imgFolderPaths.size(); i++) {
                set.add(imgFolderPaths.get(i));
            }

            // Passing an empty array makes toArray allocate a new one of the right size.
            String[] temp = {};
            String[] imageFolderNames = set.toArray(temp);
            for (int i = 0; i < imageFolderNames.length; i++) {
                String folderName = imageFolderNames[i];
                ImgList imgListfolder = new ImgList();
                imgListfolder.filename = folderName;
                imgFolderList.add(imgListfolder);
            }

            for (int j = 0; j < imgFolderList.size(); j++) {
                for (int k = 0; k < imgPaths.size(); k++) {
                    if (imgFolderList.get(j).filename
                            .equals(getParentFolderName(imgPaths.get(k)))) {
                        imgFolderList.get(j).filecontent.add(imgPaths.get(k));
                    }
                }

            }

        }

        return imgFolderList;

    }

    /**
     * 获取父级文件夹名字
     * @param imgPath  图片路径 包含 图片名字
     * @return 父级文件夹 名字
     */
    private String getParentFolderName(String imgPath) {
        // For "/storage/DCIM/a.jpg", split gives ["", "storage", "DCIM", "a.jpg"] and the result
        // is "DCIM". A path with no "/" gives a one-element array, so index -1 throws.
        String[] temps = imgPath.split("/");
        String folderName = null;
        if(temps!=null){
            folderName = temps[temps.length - 2];
        }
        return folderName;
    }

    /**
     * 查找所有图片的路径
     * @return 包含图片路径的列表
     */
    private ArrayList<String> queryImagePaths() {
        ArrayList<String> listPaths = new ArrayList<String>();
        // The Intent is used only to get the external images content URI, which is then queried
        // for the file path column.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri mImageCaptureUri = intent.getData();
        String[] projection = {MediaStore.Images.Media.DATA};
        final Cursor cursor = context.getContentResolver().query(mImageCaptureUri,
                projection, // Which columns to return
                null, // WHERE clause
                null, // WHERE clause arguments
                null); // Sort order
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File temp = new File(path);
                // File.length returns 0 for both missing and empty files, so both are left out of
                // the list.
                if (temp.length() > 0) {
                    listPaths.add(new File(path).getAbsolutePath());
                }
            }
        } finally {
            cursor.close();
        }
        return listPaths;
    }

    /**
     * The decode runs on a background thread. The callback is invoked only if the result is not
     * null.
     */
    public void loadImageAsync(ImageView imageView,ImageLoadCallback callback, String... params) {
        BitmapLoadTask bloadTask = new BitmapLoadTask(imageView,callback);
        bloadTask.execute(params);
    }

    /**
     * The stream is opened twice because the first pass, which reads only the image bounds,
     * consumes it.
     */
    public Bitmap decodeUri(Uri uri, int reqWidth, int reqHeight)
            throws FileNotFoundException {

        // Decode dimensions only
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream boundsIn = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsIn, null, options);
        } finally {
            ImageFileUtils.closeQuietly(boundsIn);
        }

        // Calculate required size to decode
        final int heightRate = (int) Math.ceil(options.outHeight
                / (float) reqHeight);
        final int widthRate = (int) Math.ceil(options.outWidth
                / (float) reqWidth);
        // Sampling applies only when both ratios exceed 1, and the larger one is used. A 1000×800
        // image with a 120×120 target gives ceil(8.33)=9 and ceil(6.67)=7, so 9. A 2000×100 image
        // is decoded at full size.
        if (heightRate > 1 && widthRate > 1) {
            if (widthRate > heightRate) {
                options.inSampleSize = widthRate;
            } else {
                options.inSampleSize = heightRate;
            }

        }

        // Decode bitmap with required size
        options.inJustDecodeBounds = false;

        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            ImageFileUtils.closeQuietly(in);
        }

    }

    /**
     * 居中裁切图片,图片会失真
     * @param imgBitmap 要裁切的图片
     * @return 裁切后的图片，裁切失败时返回原图
     */
    public Bitmap cropToSquare(Bitmap imgBitmap) {
        // 生成新的图片
        Bitmap newBitmap = imgBitmap;
        // For a 300×200 image, wh=200, retX=50 and retY=0, keeping the middle 200×200. A null
        // input, or a failed crop, returns the input unchanged.
        if (imgBitmap != null) {
            int w = imgBitmap.getWidth(); // 得到图片的宽，高
            int h = imgBitmap.getHeight();
            int wh = w > h ? h : w;
            int retX = w > h ? (w - h) / 2 : 0;
            int retY = w > h ? 0 : (h - w) / 2;

            try {                                              //裁切为居中
                newBitmap = Bitmap.createBitmap(imgBitmap, retX, retY, wh, wh);
            } catch (Exception e) {
            }

        }
        return newBitmap;

    }

    /**
     * 按比例采样解码图片，不失真
     * @param reqWidth  比例 宽度
     * @param reqHeigth 比例  高度
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeigth) {
        // Unlike decodeUri, this samples when either ratio exceeds 1. For 1000×800 with a 500×500
        // target, ceil(2)=2 and ceil(1.6)=2 give a sample size of 2.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        final float width = options.outWidth;
        final float height = options.outHeight;
        final int widthRatio = (int) Math.ceil(width / reqWidth);
        final int heightRatio = (int) Math.ceil(height / reqHeigth);
        options.inSampleSize = 1;
        if (widthRatio > 1 || heightRatio > 1) {
            if (widthRatio > heightRatio) {
                options.inSampleSize = widthRatio;
            } else {
                options.inSampleSize = heightRatio;
            }

        }
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * This is an inner class, so it uses the enclosing picker's decodeUri, cropToSquare and
     * Context.
     */
    public  class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

        private ImageView imageView;
        private ImageLoadCallback callback;

        public BitmapLoadTask(ImageView imageView, ImageLoadCallback callback) {
            this.imageView = imageView;
            this.callback = callback;
        }

        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            if (params != null) {
                try {
                    // Each path is decoded in turn but only the last bitmap is kept. If a
                    // FileNotFoundException stops the loop, the bitmap from the previous path is
                    // returned.
                    for (int i = 0; i < params.length; i++) {
                        Uri uri = Uri.fromFile(new File(params[i]));
                        bitmap = decodeUri(uri, 120, 120);
                        bitmap = cropToSquare(bitmap);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {

            deliverBitmap(result);

        }

        /**
         * Runs on the UI thread through onPostExecute. A null result is dropped, so the callback
         * is never told about a failed load.
         */
        protected void deliverBitmap(Bitmap result) {
            super.onPostExecute(result);

            if (result != null) {
                callback.onBitmapLoaded(imageView,result);

            }
        }


    }


    public final Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // size区域的大小
        options.inSampleSize = 4;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;

        URL u = null;
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setDoInput(true);
            conn.connect();
            in = conn.getInputStream();

            bm = BitmapFactory.decodeStream(in, null, options);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            ImageFileUtils.closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }

        return bm;

    }


    /**
     * One timestamp is taken per call and shared by every copy, with the index prefixed to keep
     * names apart. The existence check looks for the source file name in the camera folder, while
     * copies use index+time names. As a result, an original path is kept only when the camera
     * folder already has a file with the same name, such as an image picked from that folder.
     */
    public final ArrayList<String> copyImages(ArrayList<String> slectImgPaths) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssS").format(new Date());
        ArrayList<String> selectCacheImagesPaths = new ArrayList<String>();
        File cameraDir = new File(cameraDirPath);
        if (!cameraDir.exists()) {
            cameraDir.mkdirs();
        }

        for (int i = 0; i < slectImgPaths.size(); i++) {
            String imaagePath = new File(slectImgPaths.get(i)).getAbsolutePath();
            String temps[] = imaagePath.split("/");
            String fileName = temps[temps.length - 1];
            String newPath = cameraDirPath + fileName;
            File cacheFile = new File(newPath);
            if (!cacheFile.exists()) {
                String cacheFileName = cameraDirPath + i + time + ".jpg";
                FileUtils.copyFile(slectImgPaths.get(i), cacheFileName);
                selectCacheImagesPaths.add(cacheFileName);

            } else {
                selectCacheImagesPaths.add(slectImgPaths.get(i));
            }

        }
        return selectCacheImagesPaths;
    }


}

package com.rallelin.mllsalesassistant.picture;

import android.os.Environment;

import java.io.File;

/**
 * The folder where picked pictures are stored as files, and their removal.
 */
public class ImageFiles {

    /**
     * Built once when the class loads, and ends in a slash so deleteFile can append a bare file
     * name.
     */
    public static String directory = Environment.getExternalStorageDirectory() + "/mll/formats/";

    /**
     * Deletes every file in the folder, then the folder itself.
     */
    public static void clearFiles() {
        File dir = new File(directory);
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            // Runs after the files are removed, because File.delete only removes an empty folder;
            // a folder that still holds a subfolder stays.
            dir.delete();
        }
    }

    public static void deleteFile(String fileName) {
        File file = new File(directory + fileName);
        if (file.isFile()) {
            file.delete();
        }
    }
}

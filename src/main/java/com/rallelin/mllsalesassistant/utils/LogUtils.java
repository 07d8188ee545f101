/*
 * Writes log lines to Logcat at info or debug level and, when asked, appends the same line to a
 * per-day text file. The two public methods that take a save flag reach append only when that flag
 * is true. The Context-free overloads pass a null context with save false, so append is never
 * reached without a context. append is synchronized on the class, so concurrent callers cannot
 * interleave their writes to the file.
 */
package com.rallelin.mllsalesassistant.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logging that can also keep the line in the app's log file (files/log/yyyyMMdd.log) when save is
 * true.
 */
public class LogUtils {

    public static void log(Context context, String tag, String msg, boolean save) {
        // String.valueOf turns a null message into the text null before it is handed to Logcat.
        Log.i(tag, String.valueOf(msg));
        if (save) {
            append(context, "I", tag, msg);
        }
    }

    public static void debug(Context context, String tag, String msg, boolean save) {
        Log.d(tag, String.valueOf(msg));
        if (save) {
            append(context, "D", tag, msg);
        }
    }

    // Console logging without a Context: like the methods above without the log file.

    public static void log(String tag, String msg) {
        LogUtils.log(null, tag, msg, false);
    }

    public static void debug(String tag, String msg) {
        LogUtils.debug(null, tag, msg, false);
    }

    /**
     * Prints to standard output.
     */
    public static void print(String tag, String msg) {
        System.out.println(tag + ": " + msg);
    }

    private static synchronized void append(Context context, String level, String tag, String msg) {
        File dir = new File(context.getFilesDir(), "log");
        // If the directory is missing and cannot be created, the line is dropped from the file;
        // the console line has already been written.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        // Day and time are both taken from the same Date, so the file a line lands in always
        // matches the date its time stamp belongs to, even just after midnight.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(now);
        FileWriter writer = null;
        try {
            // The true flag opens the file in append mode, so each call adds one line at the end
            // of the day's file and creates the file on first use.
            writer = new FileWriter(new File(dir, day + ".log"), true);
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w("LogUtils", "cannot write log file", e);
        } finally {
            // Runs whether the write succeeded or threw, so the writer opened above is closed
            // either way.
            ImageFileUtils.closeQuietly(writer);
        }
    }
}

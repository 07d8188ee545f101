package com.rallelin.mllsalesassistant.utils;

import android.util.Log;

/**
 * Console logging without a Context.
 */
public class LogUtils2 {

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Prints to standard output.
     */
    public static void print(String tag, String msg) {
        System.out.println(tag + ": " + msg);
    }
}

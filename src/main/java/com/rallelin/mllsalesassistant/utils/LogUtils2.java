package com.rallelin.mllsalesassistant.utils;

/**
 * Console logging without a Context: LogUtils without the log file.
 */
public class LogUtils2 {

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
}

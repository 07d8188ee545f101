// Stand-in for Umeng update's UpdateConfig (com.umeng.update): debug switch of the update SDK.
package com.umeng.update;

public class UpdateConfig {

    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}

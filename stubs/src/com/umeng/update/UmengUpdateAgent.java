// Stand-in for Umeng's UmengUpdateAgent (com.umeng.update): there is no update service here, so every check reports "no update" (status 1) to the listener on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    /** UpdateStatus.No of the Umeng SDK. */
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;

    public static void setDefault() {
        updateListener = null;
    }

    /** No download ever starts, so the network choice is not kept. */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    /** No notification is ever shown, so this is not kept. */
    public static void setRichNotification(boolean rich) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** No update dialog is ever shown, so its listener is not kept. */
    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    /** Checks for an update now: none is ever found. */
    public static void forceUpdate(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(STATUS_NO_UPDATE, null);
            }
        });
    }

    /** Would show the update dialog; as no update is ever found there is nothing to show. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}

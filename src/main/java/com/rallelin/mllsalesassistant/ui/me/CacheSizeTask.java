/*
 * Runnable that measures the activity's cache directory with ImageFileUtils and posts the byte
 * count, tagged with the caller's what code, to the activity's handler.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.os.Message;

import com.rallelin.mllsalesassistant.utils.ImageFileUtils;

class CacheSizeTask implements Runnable {
    final AboutHelperActivity activity;

    final int what;

    CacheSizeTask(AboutHelperActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void run() {
        long size = ImageFileUtils.getFolderSize(activity.getCacheDir());
        Message msg = activity.handler.obtainMessage();
        // Autoboxed to Long, which is the type CacheSizeHandler casts msg.obj back to.
        msg.obj = size;
        msg.what = what;
        activity.handler.sendMessage(msg);
    }
}

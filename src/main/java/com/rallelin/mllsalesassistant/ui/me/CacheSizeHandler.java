/*
 * Receives cache-size messages on the handler's looper and writes the byte count, formatted by
 * ImageFileUtils, into the activity's cache-size view; for any message code other than 1 it also
 * passes a completion string to r.b.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.os.Handler;
import android.os.Message;

import com.rallelin.mllsalesassistant.utils.ImageFileUtils;

class CacheSizeHandler extends Handler {
    final AboutHelperActivity activity;

    CacheSizeHandler(AboutHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must hold a Long, as CacheSizeTask sends it; any other type fails this cast.
        long size = (Long) msg.obj;
        activity.cacheSizeView.setText(ImageFileUtils.formatFileSize(size));
        if (msg.what != 1) {
            org.kymjs.kjframe.ui.r.b(
                    activity, "清理完成!");
        }
    }
}

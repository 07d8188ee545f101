/*
 * Turns worker-thread results into toasts on the Looper of the thread that created
 * QrCodeResultHandler, using the handler's activity as context.
 */
package com.rallelin.mllsalesassistant.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class FriendResultHandler extends Handler {
    final QrCodeResultHandler handler;

    FriendResultHandler(QrCodeResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only 1 (user not found) and 4 (adding the friend failed) show a toast; any other what
        // value, including 3, is ignored here.
        switch (msg.what) {
            case 1:
                //无法找到该用户，请重新输入
                Toast.makeText(handler.activity, "无法找到该用户，请重新输入", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                //添加好友失败
                Toast.makeText(handler.activity, "添加好友失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

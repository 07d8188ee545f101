/*
 * Shows the result of an add action on the user-info screen. Message code 1 toasts the activity's
 * extraInfo text if it is set, or a fixed failure message otherwise, and every other code is
 * ignored.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ChatUserInfoHandler extends Handler {

    final ChatUserInfoActivity activity;

    ChatUserInfoHandler(ChatUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                if (activity.extraInfo != null) {
                    Toast.makeText(activity, activity.extraInfo, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "添加失败请重试", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}

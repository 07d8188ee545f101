package com.rallelin.mllsalesassistant.ui;

import android.os.Message;
import android.util.Log;

import com.rallelin.core.ChatManager;

class StatusFetchTask implements Runnable {
    final MainActivity activity;

    StatusFetchTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Sends the unread count as message 0, which ForcedLogoutHandler routes to
            // setUnreadCount.
            int total_unreadMessages = ChatManager.getInstance().countUnreadMessages();
            Message msg = new Message();
            msg.obj = total_unreadMessages;
            msg.what = 0;
            activity.handler.sendMessage(msg);
        }
        catch (Exception e) {
            // Failures are only logged; no count is sent.
            Log.e("", e.getMessage());
        }
    }
}

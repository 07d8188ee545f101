/*
 * Applies ChatActivity's message list on the handler's thread. Codes 1 and 2 both push
 * activity.messages into the adapter and scroll to the last row, and code 4 closes the activity.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.os.Handler;
import android.os.Message;

class ChatHandler extends Handler {
    final ChatActivity activity;

    ChatHandler(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.adapter.setMessages(activity.messages);
                // The guard avoids selecting row -1 when there are no messages.
                if (activity.adapter.getCount() > 0) {
                    activity.messageList.setSelection(activity.adapter.getCount() - 1);
                }
                break;
            case 2:
                activity.adapter.setMessages(activity.messages);
                if (activity.adapter.getCount() > 0) {
                    activity.messageList.setSelection(activity.adapter.getCount() - 1);
                }
                break;
            case 4:
                activity.finish();
                break;

            default:
                break;
        }
    }
}

/*
 * Reacts to a chat room update during a QR add-friend flow by ending the flow and opening the room
 * in ChatActivity. The handler and activity it receives come from the QrCodeResultHandler
 * constructor, so both activity references point to the same Activity.
 */
package com.rallelin.mllsalesassistant.utils;

import android.app.Activity;
import android.content.Intent;

import com.rallelin.core.ChatManager;
import com.rallelin.core.listener.ChatRoomListener;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.mllsalesassistant.ui.message.ChatActivity;
import com.rallelin.mllsalesassistant.ui.message.ShareMllServiceActivity;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

class ChatRoomOpenListener implements ChatRoomListener {
    final QrCodeResultHandler handler;
    final Activity activity;

    ChatRoomOpenListener(QrCodeResultHandler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onRoomUpdated(MllChatRoom room, List<MllChatMessage> list) {
        // Both callbacks are unregistered first, so later room updates from ChatManager do not
        // open ChatActivity again.
        ChatManager.getInstance().unregisterRoomCallback(handler.chatRoomCallback);
        ChatManager.getInstance().unregisterServiceCallback(handler.chatServiceCallback);
        LoadingDialog.dismissLoadingDialog();

        Intent intent = new Intent(handler.activity, ChatActivity.class);
        intent.putExtra("room", room);
        handler.activity.startActivity(intent);
        // Only a ShareMllServiceActivity is closed after the chat opens; any other caller stays on
        // the back stack.
        if (activity instanceof ShareMllServiceActivity) {
            activity.finish();
        }
    }
}

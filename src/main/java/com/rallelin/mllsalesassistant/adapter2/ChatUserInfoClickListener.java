/*
 * Opens the user info screen for the tapped friend, passing the friend object as the "chatService"
 * extra.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.content.Intent;
import android.view.View;

import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.ui.message.ChatUserInfoActivity;

class ChatUserInfoClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    final MllChatService service;

    ChatUserInfoClickListener(FriendListAdapter adapter, MllChatService service) {
        this.adapter = adapter;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ChatUserInfoActivity.class);
        // setFlags replaces any earlier flags; NEW_TASK allows starting from a non-Activity
        // context and EXCLUDE_FROM_RECENTS keeps the screen out of the recent apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra("chatService", service);
        adapter.context.startActivity(intent);
    }
}

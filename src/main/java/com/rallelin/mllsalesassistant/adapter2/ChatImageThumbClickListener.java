/*
 * Opens the full image screen when a chat image thumbnail is tapped, passing the message body as
 * the "img" extra.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.content.Intent;
import android.view.View;

import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.mllsalesassistant.ui.message.ChatImageActivity;

class ChatImageThumbClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final MllChatMessage messageBean;

    ChatImageThumbClickListener(MessageAdapter adapter, MllChatMessage message) {
        this.adapter = adapter;
        messageBean = message;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ChatImageActivity.class);
        // NEW_TASK is needed because the activity is started from the adapter's context, which may
        // not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("img", messageBean.getBody());
        adapter.context.startActivity(intent);
    }
}

/*
 * Chat control on a row: it closes the row's drawer and asks ChatManager for chat services
 * matching the customer's number. The answer goes to ChatServiceCallback, which reports back
 * through the adapter's message handler.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.core.ChatManager;

class ChatClick
        implements android.view.View.OnClickListener {
    final CudanListAdapter owner;

    ChatClick(CudanListAdapter owner, CudanListAdapter.ItemHolder holder, String mobile) {
        this.owner = owner;
        this.holder = holder;
        this.mobile = mobile;
    }

    @Override
    public void onClick(View view) {
        holder.topLayout.closeDrawers();
        ChatManager.getInstance().searchServices(mobile, new ChatServiceCallback(this));
    }

    final CudanListAdapter.ItemHolder holder;
    final String mobile;
}

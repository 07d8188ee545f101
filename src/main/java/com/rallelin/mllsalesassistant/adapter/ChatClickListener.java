/*
 * Starts a chat lookup for a task row's mobile number when the chat button is tapped. The result
 * comes back through ChatServicesCallback to the adapter's uiHandler.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.core.ChatManager;

class ChatClickListener implements View.OnClickListener {

    final TaskListAdapter.ViewHolder holder;
    final String mobile;
    final TaskListAdapter owner;

    ChatClickListener(TaskListAdapter owner, TaskListAdapter.ViewHolder holder, String mobile) {
        this.owner = owner;
        this.holder = holder;
        this.mobile = mobile;
    }

    @Override
    public void onClick(View v) {
        // The row's drawer is closed before the lookup, so the row is already collapsed when the
        // result dialog or chat screen appears.
        holder.topLayout.closeDrawers();
        ChatManager.getInstance().searchServices(mobile,
                new ChatServicesCallback(this));

    }

}

/*
 * Handles the row's message button by closing the drawer and asking ChatManager to look up chat
 * services for the customer's number. MessageLookupCallback receives the result and hands it to
 * the adapter's OrderHandler.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.core.ChatManager;

class MessageClickListener implements View.OnClickListener {
    final CustomerOrderAdapter adapter;
    final CustomerOrderAdapter.CustomerOrderViewHolder holder;
    final String mobile;

    MessageClickListener(CustomerOrderAdapter adapter, CustomerOrderAdapter.CustomerOrderViewHolder holder, String mobile) {
        this.adapter = adapter;
        this.holder = holder;
        this.mobile = mobile;
    }

    @Override
    public void onClick(View v) {
        holder.drawerLayout.closeDrawers();
        ChatManager.getInstance().searchServices(mobile, new MessageLookupCallback(this));
    }
}

/*
 * Forwards a tap on a friend row's inner layout to the adapter's item listener with the friend
 * bound at construction.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.view.View;

import com.rallelin.core.vo.MllChatService;

class FriendRowClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;
    final MllChatService service;

    FriendRowClickListener(FriendListAdapter adapter, MllChatService service) {
        this.adapter = adapter;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        // The call is skipped while the adapter's item listener is null.
        if( adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(service);
        }
    }
}

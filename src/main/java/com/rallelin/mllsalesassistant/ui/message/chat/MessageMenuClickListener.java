/*
 * Opens the main screen's menu when the title bar's menu icon is tapped, through the static
 * MainActivity instance; the fragment reference is not used.
 */
package com.rallelin.mllsalesassistant.ui.message.chat;

import android.view.View;

import com.rallelin.mllsalesassistant.ui.MainActivity;

class MessageMenuClickListener implements View.OnClickListener {

    final MessageListFragment fragment;

    MessageMenuClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.openMenu();
    }
}

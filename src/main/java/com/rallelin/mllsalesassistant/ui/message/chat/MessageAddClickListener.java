/*
 * Opens the add popup anchored at the tapped title-bar icon, passing the fragment as the click
 * handler for the popup's items.
 */
package com.rallelin.mllsalesassistant.ui.message.chat;

import android.view.View;

class MessageAddClickListener implements View.OnClickListener {

    final MessageListFragment fragment;

    MessageAddClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popupHelper.showPopup(view, fragment, fragment.getActivity());
    }
}

/*
 * Closes the user-info screen when the bound view is clicked by finishing its activity.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.view.View;

class ChatUserInfoCloseClickListener implements View.OnClickListener {

    final ChatUserInfoActivity activity;

    ChatUserInfoCloseClickListener(ChatUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

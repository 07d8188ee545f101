/*
 * Logs a call to a fixed service number and then dials it. The record stores the current chat user
 * ID as a string and puts the same number in every phone field. It is written to the local store
 * before the dialer is started.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.view.View;

import com.rallelin.core.ChatManager;
import com.rallelin.core.vo.CallPhoneInfo;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.LocalDataStore;
import com.rallelin.mllsalesassistant.utils.CallUtils;

class ChatServiceContactClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatServiceContactClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CallPhoneInfo info = new CallPhoneInfo();
        info.setPhone("4000000000");
        info.setUserId("" + ChatManager.getInstance().getUserId());
        info.setServicePhone("4000000000");
        info.setHotline("4000000000");
        info.setContact("4000000000");
        LocalDataStore.getInstance().insertCallRecord(info);

        CallUtils.dialPhone(activity, "4000000000");
    }
}

/*
 * Places the confirmed call and then records it in talk history: CallUtils dials the number, and a
 * UserTalkHistory with the caller's name, number and current time is saved through the provider
 * registered as "UserTalkProvider".
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.TalkHistoryManager;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserTalkHistory;
import com.rallelin.mllsalesassistant.utils.CallUtils;

class CallConfirmListener implements View.OnClickListener {
    final CallClickListener callListener;

    CallConfirmListener(CallClickListener callListener) {
        this.callListener = callListener;
    }

    @Override
    public void onClick(View v) {
        CallUtils.dialPhone(callListener.adapter.activity, callListener.mobile);
        TalkHistoryManager tempProvider = (TalkHistoryManager) MllApplication.getInstance()
                .getProvider("UserTalkProvider");
        UserTalkHistory tempHistory = new UserTalkHistory();
        tempHistory.setName(callListener.name);
        tempHistory.setMobile(callListener.mobile);
        // The timestamp is stored as a decimal string of epoch milliseconds, the form
        // TalkHistoryAdapter passes to DateUtils for display.
        tempHistory.setDate(String.valueOf(System.currentTimeMillis()));
        tempProvider.saveTalkHistory(tempHistory);
    }
}

/*
 * Confirm button of the call dialog. It starts dialling the number held by the CallClick, then
 * records the call, with name, number and time, through the TalkHistoryManager kept in the
 * application's value store under "UserTalkProvider".
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.TalkHistoryManager;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserTalkHistory;
import com.rallelin.mllsalesassistant.utils.CallUtils;

class CallConfirmClick
        implements android.view.View.OnClickListener {
    final CallClick outer;

    @Override
    public void onClick(View view) {
        CallUtils.dialPhone(outer.owner.activity, outer.mobile);
        TalkHistoryManager talkhistorymanager = (TalkHistoryManager) MllApplication.getInstance().getValue("UserTalkProvider");
        UserTalkHistory usertalkhistory = new UserTalkHistory();
        usertalkhistory.setName(outer.name);
        usertalkhistory.setMobile(outer.mobile);
        // The time is saved as the decimal string of the current epoch milliseconds.
        usertalkhistory.setDate(String.valueOf(System.currentTimeMillis()));
        talkhistorymanager.saveTalkHistory(usertalkhistory);
    }

    CallConfirmClick(CallClick callclick) {
        outer = callclick;
    }
}

/*
 * Dials the customer chosen in the call dialog and logs the call. CallUtils starts the dial with
 * the customer's mobile. A talk history entry with the customer's name, mobile and the current
 * time is then saved through the provider registered under "UserTalkProvider".
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import android.view.View;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.TalkHistoryManager;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserTalkHistory;
import com.rallelin.mllsalesassistant.utils.CallUtils;
import com.rallelin.mllsalesassistant.utils.DateUtils;

class TalkRecordClickListener implements View.OnClickListener {

    final CallClickListener callClickListener;

    TalkRecordClickListener(CallClickListener callClickListener) {
        this.callClickListener = callClickListener;
    }

    @Override
    public void onClick(View v) {
        CallUtils.dialPhone(callClickListener.adapter.fragment.getActivity(), callClickListener.survey
                .getMobile());
        TalkHistoryManager talkHistoryManager = (TalkHistoryManager) MllApplication.getInstance()
                .getProvider("UserTalkProvider");
        UserTalkHistory talkHistory = new UserTalkHistory();
        talkHistory.setName(callClickListener.survey.getName());
        talkHistory.setMobile(callClickListener.survey.getMobile());
        // The date is stored as the millisecond count from DateUtils.currentTimeMillis, written as
        // a decimal string. The entry is saved right after the dial request, whatever the call's
        // outcome.
        talkHistory.setDate(DateUtils.currentTimeMillis() + "");
        talkHistoryManager.saveTalkHistory(talkHistory);
    }
}

/*
 * Handles the dial button of the call dialog: it asks CallUtils to dial the selected customer's
 * mobile, then builds a UserTalkHistory from the same customer and saves it through the
 * talk-history provider.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.TalkHistoryManager;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserTalkHistory;
import com.rallelin.mllsalesassistant.utils.CallUtils;
import com.rallelin.mllsalesassistant.utils.DateUtils;

class CallRecordClickListener implements View.OnClickListener { // 拨打电话针听器
    final CustomerCallClickListener parent;

    CallRecordClickListener(CustomerCallClickListener customerCallClickListener) {
        this.parent = customerCallClickListener;
    }

    @Override
    public void onClick(View view) {
        // The history record below is saved after dialPhone returns, without any check of whether
        // the call went through.
        CallUtils.dialPhone(parent.adapter.activity, parent.survey.getMobile()); // 拨打电话
        // The provider is looked up by the name "UserTalkProvider" and cast, so any other provider
        // type registered under that name would throw ClassCastException.
        TalkHistoryManager historyManager  = (TalkHistoryManager) MllApplication.getInstance()
                .getProvider("UserTalkProvider"); // 进入访谈历史保存
        UserTalkHistory talkHistory = new UserTalkHistory();
        talkHistory.setName(parent.survey.getName());
        talkHistory.setMobile(parent.survey.getMobile());
        // The date is stored as the decimal string of the current time in milliseconds.
        talkHistory.setDate(Long.toString(DateUtils.currentTimeMillis()));
        historyManager.saveTalkHistory(talkHistory);
    }
}

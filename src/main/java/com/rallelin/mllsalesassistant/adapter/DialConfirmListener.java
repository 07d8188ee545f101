/*
 * Places the call once the dial dialog is confirmed. It then records the name, number and time in
 * the user talk history, through the manager stored in the application under "UserTalkProvider".
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.TalkHistoryManager;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserTalkHistory;
import com.rallelin.mllsalesassistant.utils.CallUtils;

class DialConfirmListener implements View.OnClickListener {

	final DialClickListener parent;

	DialConfirmListener(DialClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
        // The call is started before the history entry is written. The entry is still saved even
        // though the call has only been handed off at this point.
        CallUtils.dialPhone(parent.owner.activity, parent.phone);

		TalkHistoryManager talkHistoryManager = (TalkHistoryManager) MllApplication.getInstance().getAttribute("UserTalkProvider");

		UserTalkHistory userTalkHistory = new UserTalkHistory();
		userTalkHistory.setName(parent.name);
		userTalkHistory.setMobile(parent.phone);
		// The date is stored as epoch milliseconds turned into a decimal string, for example
		// "1700000000000".
		userTalkHistory.setDate(String.valueOf(System.currentTimeMillis()));

		talkHistoryManager.saveTalkHistory(userTalkHistory);
	}

}

/*
 * Positive-button action of the call dialog: it dials the chosen customer's mobile, then records
 * the call in the talk history.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.TalkHistoryManager;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserTalkHistory;
import com.rallelin.mllsalesassistant.utils.CallUtils;
import com.rallelin.mllsalesassistant.utils.DateUtils;

class CallDialListener implements View.OnClickListener {

	final CallShareClickListener parent;

	CallDialListener(CallShareClickListener callShareClickListener) {
		this.parent = callShareClickListener;
	}

	@Override
	public void onClick(View v) {
		CallUtils.dialPhone(parent.parent.activity, parent.customer.getMobile());
		// The history manager is looked up in the application-wide value store under
		// "UserTalkProvider" and cast. The record holds the name, the mobile and the current time
		// in milliseconds as a decimal string.
		TalkHistoryManager talkHistoryManager = (TalkHistoryManager) MllApplication.getInstance().getValue("UserTalkProvider");
		UserTalkHistory history = new UserTalkHistory();
		history.setName(parent.customer.getName());
		history.setMobile(parent.customer.getMobile());
		history.setDate(Long.toString(DateUtils.currentTimeMillis()));
		talkHistoryManager.saveTalkHistory(history);
	}
}

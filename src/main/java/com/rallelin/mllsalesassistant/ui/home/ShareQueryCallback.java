/*
 * Receives the chat-service search started by CallShareClickListener and forwards the outcome to
 * the list activity's handler. It sends what 3 with a phone when services exist, or what 4
 * otherwise and on error. Both paths dismiss the loading dialog first.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.os.Bundle;
import android.os.Message;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

class ShareQueryCallback implements ChatCallback {

	final CallShareClickListener parent;

	ShareQueryCallback(CallShareClickListener callShareClickListener) {
		parent = callShareClickListener;
	}

	@Override
	public void onServices(List<MllChatService> mllChatServices) {
		LoadingDialog.dismissLoadingDialog();
		if (mllChatServices.size() > 0) {
			Message msg = new Message();
			msg.what = 3;
			Bundle bundle = new Bundle();
			// A null or empty mobile falls back to the customer's name as the "phone" value.
			if (parent.customer.getMobile() != null && !parent.customer.getMobile().equals("")) {
				bundle.putString("phone", parent.customer.getMobile());
			} else {
				bundle.putString("phone", parent.customer.getName());
			}
			msg.setData(bundle);
			parent.parent.activity.handler.sendMessage(msg);
		} else {
			parent.parent.activity.handler.sendEmptyMessage(4);
		}
	}

	@Override
	public void onError(Exception e) {
		LoadingDialog.dismissLoadingDialog();
		parent.parent.activity.handler.sendEmptyMessage(4);
	}
}

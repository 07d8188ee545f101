/*
 * Supplies the cancel-button listener for the dialog that CallMessageHandler shows for message
 * code 4; its click handler has an empty body.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.rallelin.mllsalesassistant.utils.QrCodeResultHandler;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class CallMessageHandler extends Handler {
	final TaskListAdapter owner;

	CallMessageHandler(TaskListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		// ChatServicesCallback sends only codes 3 and 4; any other code is ignored.
		switch (message.what) {
		case 3:
			Bundle data = message.getData();
			// The "phone" key holds the username of the first matched chat service, not
			// necessarily a phone number.
			String resultUser = data.getString("phone");
			QrCodeResultHandler resultHandler = new QrCodeResultHandler(
					this.owner.activity);
			resultHandler.handleScannedText(resultUser);
			break;
		case 4:
			// Both buttons get listeners whose onClick does nothing.
			new AlertDialogBuilder(this.owner.activity)
					.build()
					.setTitle("暂不支持聊天")
					.setMessage("(该用户未注册悦家App)", Gravity.CENTER_HORIZONTAL)
					.setNegativeButton("取消",
							new CallDialogCancelNoopClick(this))
					.setPositiveButton("确定", new CallDialogConfirmNoopClick(this))
					.show();

			break;
		default:
			break;
		}
	}
}

/*
 * Handler for CustomListShareActivity that shows the result of a chat-service lookup as a dialog.
 * It mirrors CustomListHandler, but its send button runs ShareSendClickListener.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class CustomListShareHandler extends Handler {

	final CustomListShareActivity activity;

	CustomListShareHandler(CustomListShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// what 3 means services were found. The bundle's "phone" value becomes the send
			// target, and the dialog previews the share image and bracketed content.
			case 3:
				final String phone = msg.getData().get("phone").toString();

				new AlertDialogBuilder(activity).builder().setImageUrl(activity.imageUrl).setMessage("[" + activity.content + "]")
						.setPositiveButton("发送", new ShareSendClickListener(this, phone))
						.setNegativeButton("取消", new ShareCancelListener(this)).show();
				break;
			// what 4 means no service or a failed lookup. Both buttons of the notice run empty
			// listeners, and other what values are ignored.
			case 4:
				new AlertDialogBuilder(activity).builder()
						.setTitle("暂不支持分享")
						.setMessage("(该用户未注册美乐乐App)", Gravity.CENTER_HORIZONTAL)
						.setNegativeButton("取消", new ShareNoticeCancelListener(this))
						.setPositiveButton("确定", new ShareOkListener(this))
						.show();
				break;
		}

	}
}

/*
 * Handler for CustomListActivity that turns the result of a chat-service lookup into a dialog.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class CustomListHandler extends Handler {

	final CustomListActivity activity;

	CustomListHandler(CustomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// what 3 means services were found. The bundle's "phone" value is the chat target, and
			// the dialog previews the share image and bracketed content with a send button.
			case 3:
				final String phone = msg.getData().get("phone").toString();
				new AlertDialogBuilder(activity).builder().setImageUrl(activity.imageUrl).setMessage("[" + activity.content + "]")
						.setPositiveButton("发送", new ChatOpenClickListener(this, phone))
						.setNegativeButton("取消", new CustomListCancelListener(this)).show();
				break;
			// what 4 means no service was found or the lookup failed. The notice dialog's two
			// buttons both run empty listeners, and any other what value is ignored.
			case 4:
				new AlertDialogBuilder(activity).builder()
						.setTitle("暂不支持分享")
						.setMessage("(该用户未注册美乐乐App)", Gravity.CENTER_HORIZONTAL)
						.setNegativeButton("取消", new CustomListNoOpCancelListener(this))
						.setPositiveButton("确定", new CustomListNoOpClickListener(this))
						.show();
				break;
		}
	}
}

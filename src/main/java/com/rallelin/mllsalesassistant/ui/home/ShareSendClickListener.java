/*
 * Send action of the share dialog in CustomListShareActivity, mirroring ChatOpenClickListener. It
 * passes the goods image, text, link and gid to ChatActivity and registers the mobile as a chat
 * service. It then attaches a matching room, starts the chat and finishes the activity.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Intent;
import android.view.View;

import com.rallelin.core.ChatManager;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.message.ChatActivity;

import org.kymjs.kjframe.ui.r;

import java.util.List;

class ShareSendClickListener implements View.OnClickListener {

	final CustomListShareHandler parent;
	final String mobile;

	ShareSendClickListener(CustomListShareHandler parent, String mobile) {
		this.parent = parent;
		this.mobile = mobile;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(parent.activity, ChatActivity.class);
		intent.putExtra("imgUrl", parent.activity.imageUrl);
		intent.putExtra("shareInfoContent", parent.activity.content);
		intent.putExtra("goodsUrl", parent.activity.goodsUrl);
		// Here the goods id comes from the activity's gid field.
		intent.putExtra("gid", parent.activity.gid);
		// ChatActivity shows the goods card to send for this type
		intent.putExtra("type", "single_chat");
		// If addService throws, the click ends after passing the string to r.b, and no chat
		// starts.
		try {
			ChatManager.getInstance().addService(mobile);
		} catch (Exception e) {
			e.printStackTrace();
			r.b(parent.activity, "你的账号在别的地方登录");
			return;
		}
		// Rooms are listed for the logged-in user stored under "LOGIN_USER".
		UserModle loginUser = (UserModle) MllApplication.getInstance().getValue("LOGIN_USER");
		List<MllChatRoom> rooms = ChatManager.getInstance().listRooms(loginUser.getUsername());
		// Each matching room overwrites the "room" extra, so the last match in list order is sent.
		// With no match, the extra is absent.
		for (MllChatRoom room : rooms) {
			List<String> users = room.getUsernames();
			for (String user : users) {
				if (user.equals(mobile)) {
					intent.putExtra("room", room);
				}
			}
		}
		parent.activity.startActivity(intent);
		parent.activity.finish();
	}
}

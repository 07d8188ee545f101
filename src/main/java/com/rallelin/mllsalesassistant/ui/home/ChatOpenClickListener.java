/*
 * Send action of the share dialog in the customer list. It builds a ChatActivity intent carrying
 * the activity's goods image, text, link and id. It then registers the target mobile as a chat
 * service, attaches a matching chat room if one exists, starts the chat and closes the list.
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

class ChatOpenClickListener implements View.OnClickListener {

	final CustomListHandler parent;
	final String mobile;

	ChatOpenClickListener(CustomListHandler parent, String phone) {
		this.parent = parent;
		this.mobile = phone;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(parent.activity, ChatActivity.class);
		intent.putExtra("imgUrl", parent.activity.imageUrl);
		intent.putExtra("shareInfoContent", parent.activity.content);
		intent.putExtra("goodsUrl", parent.activity.goodsUrl);
		intent.putExtra("gid", parent.activity.goodsId);
		// ChatActivity shows the goods card to send for this type
		intent.putExtra("type", "single_chat");
		// If addService throws, the string is passed to r.b and the click returns without starting
		// the chat or finishing the activity.
		try {
			ChatManager.getInstance().addService(mobile);
		} catch (Exception e) {
			e.printStackTrace();
			r.b(parent.activity, "你的账号在别的地方登录");
			return;
		}
		// Rooms are listed for the logged-in user stored under the application value "LOGIN_USER".
		UserModle loginUser = (UserModle) MllApplication.getInstance().getValue("LOGIN_USER");
		List<MllChatRoom> rooms = ChatManager.getInstance().listRooms(loginUser.getUsername());
		// Every room whose usernames include the mobile overwrites the "room" extra, so with two
		// matches the later one in list order is sent. With no match, no room extra is set.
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

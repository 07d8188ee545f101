/*
 * Fetches a user's profile and adds a user as a friend. fetchUserInfo takes the text returned by
 * HttpUtils.get from the search endpoint and copies the first "chatServices" entry into an
 * MllChatService, then announces the change. An empty reply or an empty list leaves the service
 * untouched. addFriend runs that lookup and stores the service as a friend of the local user. When
 * the store succeeds, it creates a chat room unless one already exists or the friend is the local
 * user.
 */
package com.rallelin.core.chat.session;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.core.connection.ConnectionManager;
import com.rallelin.core.utils.HttpUtils;
import com.rallelin.core.vo.MllChatService;

// 用户账户信息检索
public class UserLookup {

	private ConnectionManager manager = ConnectionManager.getInstance();

	public void fetchUserInfo(MllChatService service) {
		String url = String
				.format("http://%s/plugins/fastpath/chatapp?username=%s&md=searchUser",
						manager.getSetting().getHost(), service.getUsername());
		final String text = HttpUtils.get(url);
		try {
			JSONObject root = JSON.parseObject(text);
			if (root == null) {
				return;
			}
			JSONArray array = root.getJSONArray("chatServices");
			if (array == null || array.size() <= 0) {
				return;
			}
			JSONObject json = array.getJSONObject(0);
			service.setAge(json.getIntValue("age"));
			service.setAvatar(json.getString("userAvatar"));
			service.setCity((json.getString("region") == null ? "" : json
					.getString("region"))
					+ (json.getString("locality") == null ? "" : json
							.getString("locality"))
					+ (json.getString("street") == null ? "" : json
							.getString("street")));
			service.setEmail(json.getString("email"));
			service.setExperhanll(json.getString("experhanll"));
			service.setIndiysignature(json.getString("indiysignature"));
			service.setNickname(json.getString("nickname"));
			service.setSex(json.getString("sex"));
			service.setTel(json.getString("tel"));
			// Listeners are notified only when an entry was found and every field was copied
			// without an exception.
			manager.notifyServiceUpdated(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addFriend(final MllChatService service) {
		fetchUserInfo(service);
		service.setRoot(manager.getSetting().getUsername());
		service.setFd(true);
		int status = manager.getDbHelper().insertService(service);
		if (status == 1
				&& manager.getDbHelper().getRoomByUsers(service.getUsername(),
						manager.getSetting().getUsername()) == null
				&& !service.getUsername().equals(
						manager.getSetting().getUsername())) {
			ChatSession session = new ChatSession();
			session.createRoom(service);
			manager.notifyRoomUpdated(session.getRoom(), null);
		}
	}
}

/*
 * Reads a JSON reply holding the user's nickname and a "list" of usernames. A non-blank nickname
 * becomes the connection's display name, and each listed username is registered through
 * ChatServiceImpl.addService.
 */
package com.rallelin.core.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.URL;

import net.yoojia.asynchttp.StringResponseHandler;

class FriendListResponseHandler extends StringResponseHandler {

	final ChatServiceImpl owner;

	FriendListResponseHandler(ChatServiceImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onStreamError(IOException exp) {
		
	}

	@Override
	public void onConnectError(IOException exp) {
		
	}

	@Override
	protected void onResponse(String text, URL url) {
		try {
			// 设置用户昵称
			JSONObject json = JSONObject.parseObject(text);
			String nickname = json.getString("nickname");
			if (nickname != null && !"".equals(nickname.trim())) {
				owner.connectionManager.setDisplayName(nickname);
			}
			// 添加客服
			JSONArray services = json.getJSONArray("list");
			int length = services.size();
			for (int i = 0; i < length; i++) {
				String username = services.getString(i);
				owner.addService(username);
			}
		} catch (Exception e) {
			// Any exception is only printed, such as one from a reply without a "list" array, so
			// the nickname and any services added before it stay in effect.
			e.printStackTrace();
		}
	}
}

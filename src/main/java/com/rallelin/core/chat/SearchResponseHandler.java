/*
 * Turns a service-search reply into a list of MllChatService objects for a ChatCallback. A "code"
 * of 0 delivers an empty list. Otherwise each entry in "chatServices" is mapped field by field and
 * the finished list is delivered once. Network errors and exceptions raised while parsing go to
 * onError instead of onServices.
 */
package com.rallelin.core.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.vo.MllChatService;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.yoojia.asynchttp.StringResponseHandler;

class SearchResponseHandler extends StringResponseHandler {

	final ChatServiceImpl owner;
	final ChatCallback callback;
	final String username;

	SearchResponseHandler(ChatServiceImpl owner, ChatCallback callback,
			String username) {
		this.owner = owner;
		this.callback = callback;
		this.username = username;
	}

	@Override
	public void onStreamError(IOException exp) {
		callback.onError(exp);
	}

	@Override
	public void onConnectError(IOException exp) {
		callback.onError(exp);
	}

	@Override
	protected void onResponse(String text, URL url) {
		List<MllChatService> services = new ArrayList<MllChatService>();
		try {
			JSONObject obj = JSON.parseObject(text);
			if (obj.getIntValue("code") == 0) {
				callback.onServices(services);
				return;
			}
			JSONArray array = obj.getJSONArray("chatServices");
			int length = array.size();
			for (int i = 0; i < length; i++) {
				JSONObject json = array.getJSONObject(i);
				MllChatService service = new MllChatService();
				service.setAge(json.getIntValue("age"));
				service.setAvatar(json.getString("userAvatar"));
				// City is region, locality and street joined without separators, with missing
				// parts as empty strings; for example region "A", no locality and street "B" give
				// "AB".
				service.setCity((json.getString("region") == null ? "" : json
						.getString("region"))
						+ (json.getString("locality") == null ? "" : json
								.getString("locality"))
						+ (json.getString("street") == null ? "" : json
								.getString("street")));
				service.setDel(false);
				service.setFd(false);
				service.setEmail(json.getString("email"));
				service.setExperhanll(json.getString("experhanll"));
				service.setIndiysignature(json.getString("indiysignature"));
				service.setNickname(json.getString("nickname"));
				service.setRoot(null);
				service.setSex(json.getString("sex"));
				// Every entry gets the username passed to the constructor, not a value read from
				// the JSON.
				service.setUsername(username);
				services.add(service);
			}
		} catch (Exception e) {
			callback.onError(e);
			return;
		}
		if (callback != null) {
			callback.onServices(services);
		}
	}
}

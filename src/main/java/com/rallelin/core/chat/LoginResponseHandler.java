/*
 * Handles the login HTTP reply. Network errors and unparseable JSON report a server error, and a
 * reply whose "code" is not 1 reports bad input. A successful reply stores the returned password
 * in the setting, then ChatServiceImpl.createConnection is started with that setting.
 */
package com.rallelin.core.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.core.setting.MllChatSetting;

import java.io.IOException;
import java.net.URL;

import net.yoojia.asynchttp.StringResponseHandler;

class LoginResponseHandler extends StringResponseHandler {

	final ChatServiceImpl owner;
	final MllChatSetting setting;

	LoginResponseHandler(ChatServiceImpl owner, MllChatSetting setting) {
		this.owner = owner;
		this.setting = setting;
	}

	@Override
	public void onStreamError(IOException exp) {
		owner.connectionManager.notifyError(new Exception("服务器错误,暂时无法登陆。"));
	}

	@Override
	public void onConnectError(IOException exp) {
		owner.connectionManager.notifyError(new Exception("服务器错误,暂时无法登陆。"));
	}

	@Override
	protected void onResponse(String text, URL url) {
		JSONObject json;
		try {
			json = JSON.parseObject(text);
		} catch (RuntimeException e) {
			owner.connectionManager.notifyError(new Exception("服务器错误,暂时无法登陆。"));
			return;
		}
		// getIntValue yields 0 when "code" is missing, so a reply without it is treated as
		// rejected input.
		if (json == null || json.getIntValue("code") != 1) {
			owner.connectionManager.notifyError(new Exception("输入信息有误,暂时无法登陆。"));
			return;
		}
		this.setting.setPassword(json.getString("password"));
		// 初始化链接
		owner.createConnection(this.setting);
	}
}

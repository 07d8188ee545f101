/*
 * Adapts a ChatServiceListener to the ChatCallback interface: errors pass straight through, and
 * only the first entry of a delivered service list is forwarded as a single service.
 */
package com.rallelin.core.chat;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.callback.ChatServiceListener;
import com.rallelin.core.vo.MllChatService;

import java.util.List;

class ServiceCallbackAdapter implements ChatCallback {
	final ChatServiceImpl owner;
	final ChatServiceListener callback;

	ServiceCallbackAdapter(ChatServiceImpl owner, ChatServiceListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onServices(List<MllChatService> services) {
		callback.onService(services.get(0));
	}

	@Override
	public void onError(Exception e) {
		callback.onError(e);
	}
}

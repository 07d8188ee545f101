/*
 * Sets an outgoing message's final status from the server's reply to the send request. A reply
 * containing the message ID marks it arrived, any other reply marks it failed, and a stream or
 * connection error also marks it arrived. Each outcome updates the stored status first and then
 * notifies the connection manager's listeners.
 */
package com.rallelin.core.chat.session;

import com.rallelin.core.connection.ConnectionManager;
import com.rallelin.core.enums.MllChatMessageSentStatus;
import com.rallelin.core.vo.MllChatMessage;

import java.io.IOException;
import java.net.URL;

import net.yoojia.asynchttp.StringResponseHandler;

class SendStatusHandler extends StringResponseHandler {

	final MessageSender sender;
	final MllChatMessage message;

	SendStatusHandler(MessageSender sender, MllChatMessage message) {
		this.sender = sender;
		this.message = message;
	}

	@Override
	public void onStreamError(IOException exp) {
		message.setSentStatus(MllChatMessageSentStatus.arrived.getType());
		ConnectionManager.getInstance().getDbHelper().updateMessageSentStatus(message);
		ConnectionManager.getInstance().notifyMessageSent(message);
	}

	@Override
	public void onConnectError(IOException exp) {
		message.setSentStatus(MllChatMessageSentStatus.arrived.getType());
		ConnectionManager.getInstance().getDbHelper().updateMessageSentStatus(message);
		ConnectionManager.getInstance().notifyMessageSent(message);
	}

	@Override
	protected void onResponse(String text, URL url) {
		// This is a plain substring test: the ID may appear anywhere in the reply text, for
		// example inside a longer JSON string.
		if (text.contains(message.getMessageID())) {
			message.setSentStatus(MllChatMessageSentStatus.arrived.getType());
			ConnectionManager.getInstance().getDbHelper().updateMessageSentStatus(message);
			ConnectionManager.getInstance().notifyMessageSent(message);
		} else {
			message.setSentStatus(MllChatMessageSentStatus.failed.getType());
			ConnectionManager.getInstance().getDbHelper().updateMessageSentStatus(message);
			ConnectionManager.getInstance().notifyMessageFailed(message,
					new Exception("由于网络原因对方暂时没有收到消息,发送失败!"));
		}
	}

}

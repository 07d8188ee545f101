/*
 * Stores outgoing messages and settles their delivery status. saveMessage inserts a message only
 * if no message with its ID is stored yet, and marks it sending unless it is already failed.
 * sendMessage looks up the recipient's presence. If the recipient is offline, unknown or has a
 * name starting with "400", it posts a delivery check and marks the message arrived at once.
 * Otherwise it posts to the server and lets SendStatusHandler set arrived or failed from the
 * reply.
 */
package com.rallelin.core.chat.session;

import com.rallelin.core.connection.ConnectionManager;
import com.rallelin.core.enums.MllChatMessageSentStatus;
import com.rallelin.core.vo.MllChatMessage;

import net.yoojia.asynchttp.AsyncHttpConnection;
import net.yoojia.asynchttp.support.ParamsWrapper;

import org.jivesoftware.smack.packet.Presence;

// 单向会话的管理
public class MessageSender {

	public void saveMessage(MllChatMessage message) {
		// 仅保存尚未入库的消息
		if (ConnectionManager.getInstance().getDbHelper()
				.getMessageById(message.getMessageID()) == null) {
			if (message.getSentStatus() != MllChatMessageSentStatus.failed
					.getType()) {
				message.setSentStatus(MllChatMessageSentStatus.sending
						.getType());
			}
			message.setRead(true);
			message.setDel(false);
			message.setReceive(false);
			// The date comes from the connection manager's server time rather than the device
			// clock.
			message.setSentDate(ConnectionManager.getInstance().getServerTime());
			ConnectionManager.getInstance().getDbHelper().insertMessage(message);
		}
	}

	public void sendMessage(MllChatMessage message) {
		// 判断用户是否在线
		Presence presence = ConnectionManager.getInstance().getPresences()
				.get(message.getTo());
		// 对方不在线或为400开头的账号时直接标记为已送达
		if (presence == null
				|| presence.getType() == Presence.Type.unavailable
				|| message.getTo().startsWith("400")) {
			// The check is posted before the status changes, and DeliveryCheckHandler ignores its
			// reply.
			checkDelivery(message);
			message.setSentStatus(MllChatMessageSentStatus.arrived.getType());
			ConnectionManager.getInstance().getDbHelper().updateMessageSentStatus(message);
			ConnectionManager.getInstance().notifyMessageSent(message);
		} else {
			String url = String.format("http://%s/mllChatAppMfs/appMF",
					ConnectionManager.getInstance().getSetting().getHost());
			ParamsWrapper params = new ParamsWrapper();
			params.put("username", message.getTo());
			params.put("app", "MLLMattress");
			params.put("mid", message.getMessageID());
			params.put("md", "gmbq");
			params.put("type",
					presence != null ? presence.getType().name() : "unavailable");
			AsyncHttpConnection.getInstance().post(url, params,
					new SendStatusHandler(this, message));
		}
	}

	// 检查对方消息的送达情况
	public void checkDelivery(MllChatMessage message) {
		String url = String.format("http://%s/mllChatAppMfs/appMF",
				ConnectionManager.getInstance().getSetting().getHost());
		AsyncHttpConnection session = AsyncHttpConnection.getInstance();
		ParamsWrapper params = new ParamsWrapper();
		// Unlike sendMessage, this request sends the local username rather than the recipient's,
		// plus an os value.
		params.put("username",
				ConnectionManager.getInstance().getSetting().getUsername());
		params.put("mid", message.getMessageID());
		params.put("os", "Android");
		params.put("md", "smtq");
		Presence presence = ConnectionManager.getInstance().getPresences()
				.get(message.getTo());
		params.put("type",
				presence != null ? presence.getType().name() : "unavailable");
		session.post(url, params, new DeliveryCheckHandler(this));
	}

}

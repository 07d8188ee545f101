/*
 * Turns each incoming Message stanza into an MllChatMessage, stores it and notifies the
 * ConnectionManager. Group chat, stanzas from the user's own username and bodiless messages are
 * dropped. The type is first guessed from a goods- link in the body and then overridden by an
 * mType extension. After a delivery check through MessageSender, a room is found or created for
 * the sender, and the server time becomes the sent date before the insert. Listeners hear of the
 * message only when the insert returns a positive result.
 */
package com.rallelin.core.xmpp.listener;

import android.annotation.SuppressLint;

import com.rallelin.core.connection.ConnectionManager;
import com.rallelin.core.enums.MllChatMessageSentStatus;
import com.rallelin.core.enums.MllChatMessageType;
import com.rallelin.core.utils.JidUtils;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.chat.session.ChatSession;
import com.rallelin.core.chat.session.MessageSender;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

@SuppressLint("NewApi")
public class MessageListener implements PacketListener {

	private ConnectionManager manager;
	private MessageSender helper;

	public MessageListener() {
		manager = ConnectionManager.getInstance();
		helper = new MessageSender();
	}

	@Override
	public void processPacket(Packet packet) {
		// 当有消息发送来的时候
		Message message = (Message) packet;
		// Group chat stanzas are dropped here, and so is anything whose sender username is our
		// own username. That also catches our own messages echoed back to us.
		if (message.getType() == Message.Type.groupchat || manager.getSetting().getUsername().equals(JidUtils.parseUsername(message.getFrom()))) {
			return;
		}
		String from = message.getFrom(); // 消息来自哪里
		String body = message.getBody();
		if (body == null) {
			// Gets the message body in the specified language.
			body = message.getBody("zh");
		}
		// A stanza with no usable body in either the default or the zh form is ignored.
		if (StringUtils.isNullOrEmpty(body)) {
			return;
		}
		String to = message.getTo(); // 消息发送给谁
		String messageStanzaID = message.getPacketID();
		// 新建消息来处理这个包
		MllChatMessage msgObj = new MllChatMessage();
		msgObj.setBody(body);
		msgObj.setFrom(from);
		msgObj.setTo(to);
		msgObj.setMessageID(messageStanzaID);

		msgObj.setRead(false);
		msgObj.setDel(false);
		// Incoming messages start as arrived, unread, not deleted and flagged as received.
		msgObj.setSentStatus(MllChatMessageSentStatus.arrived.getType());
		msgObj.setReceive(true);

		// 判断消息的类型
		setMessageType(body, message, msgObj);

		helper.checkDelivery(msgObj);

		// The room is looked up by the sender's username and the user's own. If none exists,
		// acceptChat creates one and listeners are told of the new room before the message is tied
		// to its roomID.
		MllChatRoom room = manager.getDbHelper().getRoomByUsers(JidUtils.parseUsername(msgObj.getFrom()), manager.getSetting().getUsername());
		if (room == null) {
			ChatSession cs = new ChatSession();
			cs.acceptChat(JidUtils.parseUsername(from), true);
			room = cs.getRoom();
			manager.notifyRoomUpdated(room, null);
		}
		msgObj.setRoomID(room.getRoomID());
		// The sent date is the server time the manager reports at receipt, not a timestamp read
		// from the stanza.
		setSentDate(message, msgObj);
		// 数据存入数据库
		if (manager.getDbHelper().insertMessage(msgObj) > 0) {
			manager.notifyMessageReceived(msgObj);
		}

	}

	/**
	 * 判断消息类型，文字、图片、语音等等
	 * 
	 * @param body
	 * @param packet
	 * @param msg
	 */
	private void setMessageType(String body, Message packet, MllChatMessage msg) {
		// 商品消息
		try {
			// 0 表示无商品
			if (Integer.parseInt(body.substring(body.indexOf("goods-") + "goods-".length(), body.indexOf(".html"))) > 0) {
				// The digits between goods- and .html are parsed; for example, a body containing
				// goods-42.html gives 42 and marks a product, while 0 leaves the type unchanged.
				// When the markers are absent, substring or parseInt normally throws, and the
				// empty catch leaves the type as it was.
				msg.setType(MllChatMessageType.product.getType());
			}
		} catch (Exception e) {

		}

		// 自定义属性 可以在此处注明消息类型
		try {
			// 获取自定义属性
			DefaultPacketExtension result = (DefaultPacketExtension) packet.getExtension("mType", "jabber:client");
			// An mType extension in the jabber:client namespace overrides the product guess, and
			// its value is parsed as an MllChatMessageType code; for example, value 1 gives image.
			// A non-numeric value only logs.
			if (result != null) {
				msg.setType(Integer.parseInt(result.getValue("value")));
			}
		} catch (Exception e) {
			System.out.println("setMessageType>" + e.getMessage());
		}
	}

	/**
	 * 使用服务器时间作为消息的发送时间
	 * 
	 * @param packet
	 * @param msg
	 */
	private void setSentDate(Message packet, MllChatMessage msg) {
		msg.setSentDate(manager.getServerTime());
	}

}

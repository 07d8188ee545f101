/*
 * Sets up a one-to-one chat with another user. The user's record is created, filled from a remote
 * lookup and stored. A chat room for the pair is then found or created, and a system message
 * announcing the new contact is stored as its last message. openChat reuses an existing stored
 * room, while acceptChat always creates a new one. The room and service built by the latest call
 * stay in fields and are read back through the getters.
 */
package com.rallelin.core.chat.session;

import com.rallelin.core.connection.ConnectionManager;
import com.rallelin.core.enums.MllChatMessageSentStatus;
import com.rallelin.core.enums.MllChatMessageType;
import com.rallelin.core.enums.MllChatRoomType;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.vo.MllChatService;

import java.util.UUID;

/**
 * 单会话聊天维护
 */
public class ChatSession {

	// 会话聊天房间（只有单一会话）
	private MllChatRoom room;

	// 参与聊天的客服
	private MllChatService service;

	private ConnectionManager manager = ConnectionManager.getInstance();

	private UserLookup searcher = new UserLookup();

	public void openChat(String username, boolean fd) {
		// 初始化Service，设置默认昵称
		service = new MllChatService();
		service.setUsername(username);
		service.setNickname(service.getUsername());
		service.setRoot(manager.getSetting().getUsername());
		// 同步用户信息
		searcher.fetchUserInfo(service);
		// 保存客服
		int status = manager.getDbHelper().insertService(service);
		// The room steps run only when insertService returns 1; any other status leaves the room
		// as an earlier call left it, possibly null.
		if (status == 1) {
			// 创建（默认）聊天房间
			room = manager.getDbHelper().getRoomByUsers(username,
					manager.getSetting().getUsername());
			if (room == null) {
				createRoom(service);
			}
			// 暗访模式下不需要添加到会话列表
			if (!manager.getSetting().isAnonymously()) {
				room.setLastMessage(createSystemMessage(room, service, fd));
				room.setUnReadMessageNumber(1);
			}
		}
	}

	public void acceptChat(String username, boolean fd) {
		// 初始化Service，设置默认昵称
		service = new MllChatService();
		service.setUsername(username);
		service.setNickname(service.getUsername());
		service.setRoot(manager.getSetting().getUsername());
		// 同步用户信息
		searcher.fetchUserInfo(service);
		// 保存客服
		int status = manager.getDbHelper().insertService(service);
		if (status == 1) {
			// 创建（默认）聊天房间
			createRoom(service);
			room.setLastMessage(createSystemMessage(room, service, fd));
			room.setUnReadMessageNumber(1);
		}
	}

	/**
	 * Builds a new two-person room with a random UUID as its id. It is named after the service's
	 * nickname, or its username when the nickname is blank, lists the service and the local user
	 * as members, and is stored under the local username. A null service throws.
	 */
	public void createRoom(MllChatService service) {
		if (service == null) {
			throw new RuntimeException("错误的refer");
		}
		room = new MllChatRoom();
		room.setLastMessage(null);
		room.setRoomID(UUID.randomUUID().toString());
		if (service.getNickname() != null
				&& !"".equals(service.getNickname().trim())) {
			room.setRoomName(service.getNickname());
		} else {
			room.setRoomName(service.getUsername());
		}
		room.setRoomSubject("");
		room.setUnReadMessageNumber(0);
		room.setRoomType(MllChatRoomType.chat.getType());
		room.setRoomAvatar(service.getAvatar());
		room.setRoomOccupant(2);
		//添加服务
		MllChatService self = new MllChatService();
		self.setUsername(manager.getSetting().getUsername());
		room.getChatServices().add(service);
		room.getChatServices().add(self);
		// 添加用户
		room.getUsernames().add(service.getUsername());
		room.getUsernames().add(manager.getSetting().getUsername());
		// 保存房间
		manager.getDbHelper().insertRoom(room, manager.getSetting().getUsername());
	}

	public MllChatMessage createSystemMessage(MllChatRoom room,
			MllChatService service, boolean fd) {
		MllChatMessage message = new MllChatMessage();
		if (!fd) {
			message.setBody("你添加了" + service.getUsername() + "，现在可以开始聊天了。");
		} else {
			message.setBody(service.getUsername() + "添加了你，现在可以开始聊天了。");
		}
		message.setDel(false);
		message.setFrom(service.getUsername());
		message.setTo(manager.getSetting().getUsername());
		message.setRead(false);
		message.setReceive(true);
		message.setRoomID(room.getRoomID());
		message.setType(MllChatMessageType.system.getType());
		// The sent date is set ten minutes (10 * 60 * 1000 = 600000 ms) before the current time.
		message.setSentDate(System.currentTimeMillis() - 10 * 60 * 1000);
		message.setSentStatus(MllChatMessageSentStatus.arrived.getType());
		// 保存消息
		manager.getDbHelper().insertMessage(message);
		return message;
	}

	public MllChatRoom getRoom() {
		return room;
	}

	public MllChatService getService() {
		return service;
	}

}

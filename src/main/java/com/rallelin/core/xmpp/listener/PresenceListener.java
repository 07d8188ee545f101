/*
 * Reacts to presence stanzas in three ways. A subscribe request adds the sender to the roster if
 * absent and creates a local chat room when none exists for the sender and the user. An
 * unsubscribe removes the roster entry and the local room. Any other presence carrying a vCard
 * update extension with value update refetches the sender's service record through UserLookup,
 * saves it, and copies the new avatar and nickname into that sender's room.
 */
package com.rallelin.core.xmpp.listener;

import com.rallelin.core.connection.ConnectionManager;
import com.rallelin.core.utils.JidUtils;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.core.chat.session.ChatSession;
import com.rallelin.core.chat.session.UserLookup;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 广播监听
 * 
 */
public class PresenceListener implements PacketListener {

	private ConnectionManager manager;

    public PresenceListener() {
        this.manager = ConnectionManager.getInstance();
    }

    @Override
    public void processPacket(Packet packet) {
        Presence presence = (Presence) packet;
        if (presence.getType() == Presence.Type.subscribe) {
            // 判断该好友是否已经存在联系人中,如果不存在，则添加到联系人列表中
            String from = packet.getFrom();
            // Roster failures are swallowed so that the room check below still runs.
            try {
                RosterEntry entry = manager.getRoster().getEntry(from);
                if (entry == null) {
                    // The parsed username doubles as the roster nickname, and no groups are given.
                    manager.getRoster().createEntry(from, JidUtils.parseUsername(from), null);
                }
            } catch (Exception e) {

            }
            String usernameSelf = manager.getSetting().getUsername();

			String usernameSender = JidUtils.parseUsername(from);

			// 本地没有对应房间时新建
			MllChatRoom roomForNickname = manager.getDbHelper().getRoomByUsers(usernameSender, usernameSelf);
			// The room is created whether or not the roster add succeeded, using the same
			// acceptChat call as MessageListener uses for an unknown sender.
			if (roomForNickname == null) {
				ChatSession chatSession = new ChatSession();
				chatSession.acceptChat(usernameSender, true);
            	MllChatRoom chatRoom = chatSession.getRoom();
            	// 通知房间已经更新
            	manager.notifyRoomUpdated(chatRoom, null);
            }
            
		} else if (presence.getType() == Presence.Type.unsubscribe) {
			// 解除好友关系
			RosterEntry entry = manager.getRoster().getEntry(packet.getFrom());
			if (entry != null) {
				try {
					manager.getRoster().removeEntry(entry);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The local room is removed even when the roster had no entry for the sender.
			manager.getDbHelper().removeRoom(JidUtils.parseUsername(packet.getFrom()), manager.getSetting().getUsername());

        } else {

			// 对方更新了头像
			DefaultPacketExtension result = (DefaultPacketExtension) presence.getExtension("vCard", "com.rallelin.im.vCard.update");
			// Presences other than subscribe or unsubscribe that lack this extension cause no
			// action here.
			if (result != null) {
				String value2 = result.getValue("value");
				if ("update".equals(value2)) {
					// 需要重新拉信息(nickname、avatar)
					MllChatService serviceModel = manager.getDbHelper().getService(JidUtils.parseUsername(packet.getFrom()),
							manager.getSetting().getUsername());
					if (serviceModel != null) {
						new UserLookup().fetchUserInfo(serviceModel);
						// The record is saved after fetchUserInfo has run on it, so this order
						// keeps the refetched nickname and avatar in the stored row.
						manager.getDbHelper().updateService(serviceModel);

						// An update about the user's own record does not touch any room.
						if (!serviceModel.getUsername().equals(manager.getSetting().getUsername())) {
							String userID = serviceModel.getUsername();
							// The nickname falls back to the username, so a null nickname leaves
							// the user ID as the room name.
							String relNickname = StringUtils.isNotEmpty(serviceModel.getNickname()) ? serviceModel.getNickname() : userID;
							// 查询有否聊天房间
							MllChatRoom room = manager.getDbHelper().getRoomByUsers(serviceModel.getUsername(), manager.getSetting().getUsername());
							// Only an existing room for this user is updated.
							if (room != null)
							for (String username : room.getUsernames()) {
								// The room info is written once, and only after the user is
								// confirmed to be one of the room's members.
								if (username.equals(serviceModel.getUsername())) {
									manager.getDbHelper().updateRoomInfo(serviceModel.getAvatar(), relNickname, room.getRoomID());
									break;
								}
							}
						}
					}
                }
            }
        }
    }

}

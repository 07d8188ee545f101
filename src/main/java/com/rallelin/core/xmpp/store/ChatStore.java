/*
 * Declares the persistence contract for the chat client. It covers saving, updating and deleting
 * services, rooms, messages of each media kind, contacts, groups, friends, blacklist entries,
 * notices and settings. It also covers queries for unread and message counts, room status, group
 * members and the last sync time. Some room operations take a roomID string, while others name the
 * other party by fromWho or username.
 */
package com.rallelin.core.xmpp.store;

import com.rallelin.core.callback.BlacklistCallback;
import com.rallelin.core.callback.CoreCallback;
import com.rallelin.core.callback.FriendCallback;
import com.rallelin.core.callback.GroupCallback;
import com.rallelin.core.callback.NoticeCallback;
import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.chat.api.ChatServiceListener;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.core.vo.MllChatAudioMessage;
import com.rallelin.core.vo.MllChatImageMessage;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.vo.MllChatService;

import java.util.List;

public interface ChatStore {

	public int saveService(MllChatService service);

	public List<MllChatRoom> getRooms(String username);

	public void close();

	public void saveContact(CoreCallback contact);

	public void saveGroup(GroupCallback group);

	public void saveFriend(FriendCallback friend);

	public void saveBlacklistEntry(BlacklistCallback userName);

	public void saveNotice(NoticeCallback notice);

	public void saveSetting(MllChatSetting setting);

	public void saveAudioMessage(MllChatAudioMessage msg);

	public void saveImageMessage(MllChatImageMessage msg);

	public void saveMessage(MllChatMessage msg);

	public void saveRoomAttachment(String roomID, ChatServiceListener l);

	public void saveRoomSetting(String roomID, ChatCallback cst);

	public void updateNickname(String from, String nickname);

	public void saveRoom(final String partnerName, final String fromWho, final String userAvatar, final String messageBody);

	/**
	 * 获取未读消息数
	 */
	public int getUnreadTotal();

	/**
	 * Counts unread messages for one party identified by fromWho, alongside the all-rooms total
	 * above.
	 */
	public int getUnreadCount(String fromWho);

	/**
	 * 移除联系人
	 */
	public void deleteContact(CoreCallback cu);

	public void deleteGroup(GroupCallback group);

	public void deleteFriend(FriendCallback friend);

	public void deleteBlacklistEntry(BlacklistCallback userName);

	public void deleteNotice(NoticeCallback notice);

	public void updateMessage(MllChatMessage msg);

	public long getLastSyncTime();

	public List<MllChatService> getServices(String field);

	public MllChatService getService(String username);

	public void deleteAll();

	public int getMessageCount(String userName);

	/**
	 * Rooms are deleted and their status is read by the other party's name, while getStatus,
	 * getMessages and getGroupMembers below take a roomID.
	 */
	public void deleteRoom(String fromWho);

	public int getRoomStatus(String fromWho);

	public int getStatus(String roomID);

	public List<MllChatMessage> getMessages(String roomID);

	public List<MllChatService> getGroupMembers(String roomID);
}

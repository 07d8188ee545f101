/*
 * Mutable, serializable description of one conversation: identity and display data, a type code,
 * counts, the latest message and two member lists. The lists start as empty ArrayLists, so the
 * getters return a non-null list until a setter replaces it. The setters keep the caller's own
 * list and the getters hand out the internal one, so changes made on either side show in the room.
 */
package com.rallelin.core.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天房间，作为Intent的extra("room")传递
 */
public class MllChatRoom implements Serializable {

    private static final long serialVersionUID = 1L;

    private String roomID;
    private String roomName;
    private String roomAvatar;
    private String roomSubject;
    /**
     * Holds a MllChatRoomType value; 0, the default, is chat.
     */
    private int roomType;
    private int roomOccupant;
    /**
     * A plain count with no link to the messages; it changes only through its setter.
     */
    private int unReadMessageNumber;
    /**
     * Null until set. Since it is Serializable, it is written out with the room.
     */
    private MllChatMessage lastMessage;
    private boolean del;
    /**
     * Serializing the room needs any list passed to setUsernames or setChatServices to be
     * serializable too.
     */
    private List<String> usernames = new ArrayList<String>();
    private List<MllChatService> chatServices = new ArrayList<MllChatService>();

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomAvatar() {
        return roomAvatar;
    }

    public void setRoomAvatar(String roomAvatar) {
        this.roomAvatar = roomAvatar;
    }

    public String getRoomSubject() {
        return roomSubject;
    }

    public void setRoomSubject(String roomSubject) {
        this.roomSubject = roomSubject;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getRoomOccupant() {
        return roomOccupant;
    }

    public void setRoomOccupant(int roomOccupant) {
        this.roomOccupant = roomOccupant;
    }

    public int getUnReadMessageNumber() {
        return unReadMessageNumber;
    }

    public void setUnReadMessageNumber(int unReadMessageNumber) {
        this.unReadMessageNumber = unReadMessageNumber;
    }

    public MllChatMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MllChatMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public List<String> getUsernames() {
        return usernames;
    }

    public void setUsernames(List<String> usernames) {
        this.usernames = usernames;
    }

    public List<MllChatService> getChatServices() {
        return chatServices;
    }

    public void setChatServices(List<MllChatService> chatServices) {
        this.chatServices = chatServices;
    }
}

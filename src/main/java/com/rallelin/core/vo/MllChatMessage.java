/*
 * Mutable, serializable record of one chat message. It holds routing (room, sender, receiver),
 * content (body, file and goods fields) and state such as type, send status and flags, with plain
 * accessors and no validation. messageID is filled with a random UUID when the object is built, so
 * separately created messages have distinct IDs unless setMessageID copies one over.
 */
package com.rallelin.core.vo;

import java.io.Serializable;
import java.util.UUID;

/**
 * 聊天消息。新建的消息自带一个唯一的messageID，发送回调(onMessageSent/onMessageFailed)按它找到列表中的消息
 */
public class MllChatMessage implements Serializable {

    /**
     * Fixed at 1 so that serialized forms stay readable as long as the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Code that rebuilds an existing message must call setMessageID; otherwise the new object
     * carries a fresh ID and no longer matches the original.
     */
    private String messageID = UUID.randomUUID().toString();
    private String roomID;
    private String from;
    private String to;
    private String body;
    private int type;
    /**
     * Holds a MllChatMessageSentStatus value; the default 0 equals sending.
     */
    private int sentStatus;
    /**
     * Stored as a long; no unit or conversion is applied here.
     */
    private long sentDate;
    private boolean read;
    private boolean receive;
    private boolean del;
    private String filePath;
    private String fileName;
    private String url;
    private String goodsID;
    private String goodsName;
    private String packageName;

    public String getMessageID() {
        return messageID;
    }

    /**
     * Replacing the ID breaks any lookup still keyed by the old one, such as the send callbacks.
     */
    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getSentDate() {
        return sentDate;
    }

    public void setSentDate(long sentDate) {
        this.sentDate = sentDate;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}

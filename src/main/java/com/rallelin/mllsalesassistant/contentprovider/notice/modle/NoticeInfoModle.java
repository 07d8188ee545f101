/*
 * Holds one notice with two identifiers: a local int id, which is 0 until set, and a serverId
 * string. Nothing here ties the two together.
 */
package com.rallelin.mllsalesassistant.contentprovider.notice.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

/**
 * 公告；已读的公告保存在本地KJDB
 */
public class NoticeInfoModle extends BaseModle {
    private int id;    //KJDB主键
    private String serverId;    //服务器编号
    /**
     * This is compared as text, so "1" and "01" are distinct values.
     */
    private String title;    //类型：1会议 2活动 3培训
    private String content;    //内容
    private String createDate;    //发布时间
    private String publisher;    //发布人
    /**
     * A primitive boolean, so a new notice reads as unread until setRead(true) is called.
     */
    private boolean read;    //是否已读

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}

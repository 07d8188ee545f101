/*
 * Mutable record for one quick note: text, timestamps, a linked customer, attachment paths and a
 * type. Every field except the int id is a String, so dates and paths stay text for the reader to
 * parse, and id is 0 until set.
 */
package com.rallelin.mllsalesassistant.contentprovider.note.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

/**
 * 随手记（KJDB实体）
 */
public class NoteInfoModle extends BaseModle {
    private int id;    //KJDB主键
    private String content;    //内容
    private String createTime;    //创建时间
    private String customName;    //客户姓名
    private String customerId;    //客户手机号
    /**
     * All image paths share this one string, so a path that itself contains a comma cannot be told
     * apart from two paths.
     */
    private String imagePath;    //图片路径，逗号分隔
    /**
     * Stored as text with no format enforced, so ordering or comparing reminders requires parsing
     * first.
     */
    private String letDate;    //提醒时间
    private String type;    //类型：客户跟进/个人提醒
    private String voicePath;    //录音路径

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLetDate() {
        return letDate;
    }

    public void setLetDate(String letDate) {
        this.letDate = letDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }
}

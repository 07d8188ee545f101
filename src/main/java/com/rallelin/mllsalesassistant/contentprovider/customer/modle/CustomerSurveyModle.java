/*
 * Summarises one customer for a list row: contact strings, three activity counters and a chat
 * flag. The counters are primitive ints, so absent values read as 0 rather than null, and chat is
 * false until set.
 */
package com.rallelin.mllsalesassistant.contentprovider.customer.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

/**
 * 客户列表中的一个客户
 */
public class CustomerSurveyModle extends BaseModle {
    private String name;    //姓名
    private String mobile;    //手机号
    /**
     * Stored as a plain string; no set of allowed values is enforced here.
     */
    private String sex;    //性别
    private String createDate;    //创建时间
    /**
     * Each counter is stored exactly as given; a value of -1, or one larger than the others, is
     * kept unchanged.
     */
    private int invitationNumber;    //邀约次数
    private int orderNumber;    //下单次数
    private int receptionNumber;    //到店次数
    private boolean chat;    //是否可聊天

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getInvitationNumber() {
        return invitationNumber;
    }

    public void setInvitationNumber(int invitationNumber) {
        this.invitationNumber = invitationNumber;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getReceptionNumber() {
        return receptionNumber;
    }

    public void setReceptionNumber(int receptionNumber) {
        this.receptionNumber = receptionNumber;
    }

    public boolean isChat() {
        return chat;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }
}

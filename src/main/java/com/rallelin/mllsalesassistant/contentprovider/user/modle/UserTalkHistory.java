/*
 * Plain record of one phone call: the customer's name, the mobile number and the call time, under
 * an int id, with getters and setters only.
 */
package com.rallelin.mllsalesassistant.contentprovider.user.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

/**
 * 通话记录（KJDB实体）
 */
public class UserTalkHistory extends BaseModle {
    private int id;    //KJDB主键
    private String name;    //客户姓名
    private String mobile;    //手机号
    /**
     * The call time is kept as a String, so any sorting or date parsing is left to the code that
     * reads these records.
     */
    private String date;    //通话时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

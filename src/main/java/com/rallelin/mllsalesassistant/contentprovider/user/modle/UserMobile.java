/*
 * Plain data holder that pairs a username with a mobile number under an int id. It extends
 * BaseModle and has only getters and setters, so it applies no checks and any value, including
 * null, is kept as given.
 */
package com.rallelin.mllsalesassistant.contentprovider.user.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

/**
 * 用户绑定的手机号（KJDB实体）
 */
public class UserMobile extends BaseModle {
    private int id;    //KJDB主键
    private String username;    //用户名
    private String mobile;    //手机号

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

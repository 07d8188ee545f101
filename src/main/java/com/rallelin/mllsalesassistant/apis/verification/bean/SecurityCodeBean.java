/*
 * Holds the user data returned by a verification request: identity, contact, login token, message
 * and error text, avatar and sex, plus a logout flag. Every field is public and, except logout,
 * also has a plain getter and setter, so code may go through either route and sees the same value.
 */
package com.rallelin.mllsalesassistant.apis.verification.bean;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

public class SecurityCodeBean extends BaseBean{

    public String user_id;

    public String mobile_phone;

    public String alias;

    public String userName;

    public String token;

    public String msg;

    /**
     * Primitive int, so it defaults to 0 when unset and cannot be null; it has no accessor pair,
     * and the copy callbacks in the verification package leave it at 0 in their copies.
     */
    public int logout;

    public String error;

    public String avatar;

    public String sex;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}

/*
 * Mutable, serializable profile of one chat partner: contact strings, an int age, root and two
 * boolean flags, with plain accessors and no validation. equals and hashCode are not overridden,
 * so two objects for the same username count as different entries in list or set lookups.
 */
package com.rallelin.core.vo;

import java.io.Serializable;

/**
 * 聊天对象(客服/好友)的信息，root为本地登录的用户名
 */
public class MllChatService implements Serializable {

    /**
     * Fixed at 1 to keep serialized forms compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unlike MllChatMessage, no identifier is generated here; username stays null until set.
     */
    private String username;
    private String nickname;
    private String avatar;
    private String tel;
    private String sex;
    /**
     * An int that defaults to 0, so an unset age and an age of 0 look the same.
     */
    private int age;
    private String city;
    private String email;
    private String experhanll;
    private String indiysignature;
    private String root;
    /**
     * Both boolean flags default to false.
     */
    private boolean del;
    private boolean fd;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExperhanll() {
        return experhanll;
    }

    public void setExperhanll(String experhanll) {
        this.experhanll = experhanll;
    }

    public String getIndiysignature() {
        return indiysignature;
    }

    public void setIndiysignature(String indiysignature) {
        this.indiysignature = indiysignature;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public boolean isFd() {
        return fd;
    }

    public void setFd(boolean fd) {
        this.fd = fd;
    }
}

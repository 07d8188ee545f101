/*
 * Plain data holder for one signed-in user, extending BaseModle. It bundles the login credentials
 * (username, password), the token returned for the session, and the profile fields shown to the
 * salesperson: mobile, name, gender, experience hall, job type and access code. Every field is set
 * through its own setter with no validation, so null or empty strings are stored as given. Callers
 * that fill it must set each field they later read, since nothing here derives one field from
 * another.
 */
package com.rallelin.mllsalesassistant.contentprovider.user.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

/**
 * 登录用户信息：CRM账号、令牌和用户资料（本地KJDB保存最后登录的用户）
 */
public class UserModle extends BaseModle {
    private int id;    //KJDB主键/用户编号
    private String username;    //用户名
    private String password;    //密码
    private String token;    //ECSCP_ID
    private String mobile;    //手机号
    private String saleName;    //销售姓名
    private String gregder;    //性别
    private String groupName;    //所属体验馆
    private String jobType;    //职位
    private String access;    //权限编码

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSaleName() {
        return saleName;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public String getGregder() {
        return gregder;
    }

    public void setGregder(String gregder) {
        this.gregder = gregder;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setAccess(String access) {
        this.access = access;
    }
}

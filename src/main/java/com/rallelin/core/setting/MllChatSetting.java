/*
 * Holds the account and server values read when connecting; HttpUtils and JidUtils fetch the host
 * from it through ConnectionManager. The account fields, the database path and the anonymous flag
 * have setters. Token, host, port, channel and latitudeLongitude can only be read here and keep
 * their initial values.
 */
package com.rallelin.core.setting;

/**
 * 聊天平台的配置。host既是XMPP服务器(服务名=host，端口port)，也是聊天HTTP接口
 * (http://host/plugins/fastpath/chatapp, /mllChatAppMfs/appMF)的主机
 */
public class MllChatSetting {

    /**
     * ChatManager.getUserId returns this value.
     */
    private String username;
    private String password;
    private String resouce;
    /**
     * Starts as an empty string rather than null.
     */
    private String token = "";
    private String host = "app.shop.example";
    /**
     * 5222 is the standard XMPP client port.
     */
    private int port = 5222;
    private String dbPathAndName;
    private boolean anonymously;
    private String channel;
    private String latitudeLongitude;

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

    public String getResouce() {
        return resouce;
    }

    public void setResouce(String resouce) {
        this.resouce = resouce;
    }

    public String getToken() {
        return token;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getDbPathAndName() {
        return dbPathAndName;
    }

    public void setDbPathAndName(String dbPathAndName) {
        this.dbPathAndName = dbPathAndName;
    }

    public boolean isAnonymously() {
        return anonymously;
    }

    public void setAnonymously(boolean anonymously) {
        this.anonymously = anonymously;
    }

    /**
     * 推荐客服的渠道(recommendUser的channel参数)
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 经纬度(recommendUser的latitudeLongitude参数)
     */
    public String getLatitudeLongitude() {
        return latitudeLongitude;
    }
}

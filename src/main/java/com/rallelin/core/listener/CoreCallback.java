package com.rallelin.core.listener;

/**
 * 连接状态的回调(ConnectionManager.notifyConnected/notifyError/notifyException)
 */
public interface CoreCallback {

    /** 连接并登录成功 */
    void onConnected();

    /** 连接或登录失败 */
    void onConnectError(Exception e);

    /** 连接有异常，例如帐号在其他设备登录(conflict)，有时可以忽略 */
    void onConnectException(Exception e);
}

/*
 * Receives Smack connection lifecycle callbacks, logs them to standard output and forwards
 * failures to the ConnectionManager singleton. A connection closed by an error whose message
 * contains "conflict" is reported through notifyException as being logged in on another device.
 * Other close errors and failed reconnects go to notifyError. Authentication and connect events do
 * nothing.
 */
package com.rallelin.core.xmpp.listener;

import com.rallelin.core.connection.ConnectionManager;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

public class ConnectionStatusListener implements ConnectionListener {

	@Override
	public void connectionClosed() {
		// 连接关闭
		System.out.println("连接关闭");
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		// The null check must come first because getMessage can return null, and the contains call
		// would then throw inside the callback.
		if (e.getMessage() != null && e.getMessage().contains("conflict")) {
			ConnectionManager.getInstance().notifyException(new Exception("你的帐号已经在其他设备登陆，此设备帐号被迫退出。"));
		} else {
			ConnectionManager.getInstance().notifyError(e);
		}
		System.out.println("因错误导致的连接关闭>" + e.getMessage());
	}

	@Override
	public void reconnectingIn(int seconds) {
		System.out.println("正在进行网络重新链接>" + seconds);
	}

	@Override
	public void reconnectionFailed(Exception e) {
		ConnectionManager.getInstance().notifyError(e);
		System.out.println("重连失败>" + e.getMessage());
	}

	@Override
	public void reconnectionSuccessful() {
		System.out.println("重连成功>");
	}

	@Override
	public void authenticated(XMPPConnection connection) {
	}

	@Override
	public void connected(XMPPConnection connection) {
	}

}

package com.rallelin.mllsalesassistant.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.utils.LogUtils;

/**
 * 联网状态监听服务
 * 
 */
public class NetWrokListenerService extends Service {

	/** 绑定时返回的Binder */
	private LocalBinder binder = new LocalBinder();

	/** 网络状态监听 */
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

	/** class name */
	private String className = getClass().getName();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * 绑定时返回的Binder
	 */
	public class LocalBinder extends Binder {
		/**
		 * This method will return the NetWrokListenerService's object in
		 * NetWrokListenerService's class.
		 * 
		 * @return NetWrokListenerService's object
		 */
		public NetWrokListenerService getService() {
			return NetWrokListenerService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		// 监听网络广播
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered in onCreate and unregistered in onDestroy, so it is active exactly as long as
		// the service exists.
		this.registerReceiver(networkReceiver, filter);
		// 日志
		LogUtils.log(this, className, getString(R.string.regist_sys_net_brodcast), true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 取消网络广播
		unregisterReceiver(networkReceiver);
	}

	/**
	 * 广播通知网络状态 <br>
	 * -1:无网络 1:wifi连接 2:移动连接
	 * 
	 * @param context
	 * @param params
	 *            意图参数
	 * @param state
	 *            网络状态
	 */
	final void broadcastNetworkState(Context context, Intent params, int state) {
		// 日志
		String logs = getString(R.string.broad_sys_net_brodcast);
		LogUtils.log(this, className, logs, true);
		// 网络改变广播
		params.setAction("com.network.state.action");
		// 网络状态
		params.putExtra("network_state", state);
		// A normal broadcast, so every receiver of "com.network.state.action" gets it with no
		// ordering.
		context.sendBroadcast(params);
	}
}

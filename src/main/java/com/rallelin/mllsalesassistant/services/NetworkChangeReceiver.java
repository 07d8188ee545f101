/*
 * Turns system connectivity changes into the app's own network-state broadcast. It calls the
 * owning NetWrokListenerService's broadcastNetworkState with -1 when there is no connectivity
 * manager or no active network, with 1 for Wi-Fi and with 2 for mobile, and shows a toast in the
 * last two cases.
 */
package com.rallelin.mllsalesassistant.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 网络状态监听
 *
 */

class NetworkChangeReceiver extends BroadcastReceiver {

    final NetWrokListenerService service;

    NetworkChangeReceiver(NetWrokListenerService service) {
        super();
        this.service = service;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			ConnectivityManager manger = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manger == null) {
				// The received intent is passed on as it is; broadcastNetworkState changes its
				// action and adds "network_state" before sending it again.
				service.broadcastNetworkState(context, intent, -1);
			} else {
				NetworkInfo info = manger.getActiveNetworkInfo();
				if (info == null) {
					service.broadcastNetworkState(context, intent, -1);
				} else {
                    // Any other network type sends no broadcast and shows no toast.
                    switch (info.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                            service.broadcastNetworkState(context, intent, 1);
                            Toast.makeText(service, "您已连接wifi", Toast.LENGTH_SHORT).show();
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                            Toast.makeText(service, "您已连接移动网络", Toast.LENGTH_SHORT).show();
                            service.broadcastNetworkState(context, intent, 2);
                            break;
                        default:
                            break;
                    }
				}
			}

		}
	}
}

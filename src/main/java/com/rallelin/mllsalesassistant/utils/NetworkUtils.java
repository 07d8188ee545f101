package com.rallelin.mllsalesassistant.utils;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rallelin.mllsalesassistant.services.NetWrokListenerService;

import java.util.HashMap;
import java.util.Map;

/**
 * Network state checks, and binding of NetWrokListenerService, which broadcasts every change of
 * the connection.
 */
public class NetworkUtils {

    /**
     * One entry per Context object, kept along with the context until unregister; a second
     * register from the same context replaces the stored connection.
     */
    private static final Map<Context, ServiceConnection> connections = new HashMap<Context, ServiceConnection>();

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active.
        return info != null && info.isConnected();
    }

    /**
     * Binds the network listener service for this context; a null connection means the binder is
     * not needed.
     */
    public static void register(Context context, ServiceConnection connection) {
        if (connection == null) {
            // bindService needs a connection object, so one is supplied when the caller passes
            // none.
            connection = new EmptyServiceConnection();
        }
        Intent intent = new Intent(context, NetWrokListenerService.class);
        // Stored only when binding succeeded, so unregister never unbinds a failed bind.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            synchronized (connections) {
                connections.put(context, connection);
            }
        }
    }

    /**
     * Unbinds what register bound for this context; does nothing if nothing was bound.
     */
    public static void unregister(Context context) {
        ServiceConnection connection;
        synchronized (connections) {
            connection = connections.remove(context);
        }
        if (connection != null) {
            // Unbinding runs outside the lock; the entry is already gone, so a second unregister
            // does nothing.
            context.unbindService(connection);
        }
    }
}

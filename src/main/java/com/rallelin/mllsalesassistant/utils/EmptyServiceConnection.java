/*
 * A ServiceConnection whose callbacks do nothing, usable where a bind call needs a connection but
 * its connect and disconnect events are ignored.
 */
package com.rallelin.mllsalesassistant.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class EmptyServiceConnection implements ServiceConnection {
    public void onServiceConnected(final ComponentName name, final IBinder binder) {
    }

    public void onServiceDisconnected(final ComponentName name) {
    }
}

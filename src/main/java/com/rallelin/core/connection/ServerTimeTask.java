/*
 * Advances ConnectionManager's estimated server time by 1000 ms on each run, keeping it in step
 * with elapsed time.
 */
package com.rallelin.core.connection;

import java.util.TimerTask;

/**
 * 每次执行时将服务器时间推进1000毫秒
 */
class ServerTimeTask extends TimerTask {

    final ConnectionManager manager;

    ServerTimeTask(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.serverTime+=1000;
    }
}

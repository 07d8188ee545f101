/*
 * Runnable that UserRepository.saveUser starts on a new thread, and its only work is logging out
 * through ChatManager.
 */
package com.rallelin.mllsalesassistant.contentprovider.user;

import com.rallelin.core.ChatManager;

class UserSyncTask implements Runnable {

    final UserRepository owner;

    UserSyncTask(UserRepository owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ChatManager.getInstance().logout();
    }
}

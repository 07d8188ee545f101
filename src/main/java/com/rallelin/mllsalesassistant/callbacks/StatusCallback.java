/*
 * Receives two notifications: the user was updated, or an account conflict occurred.
 */
package com.rallelin.mllsalesassistant.callbacks;

public interface StatusCallback {
    void onUserUpdated();

    void onAccountConflict();
}

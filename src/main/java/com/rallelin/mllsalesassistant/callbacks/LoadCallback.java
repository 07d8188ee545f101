/*
 * Hooks for a load's start, finish, success and error; success and error receive a StatusCallback.
 */
package com.rallelin.mllsalesassistant.callbacks;

public interface LoadCallback {
    void onSuccess(final StatusCallback callback);

    void onError(final StatusCallback callback);

    void onFinish();

    void onStart();
}

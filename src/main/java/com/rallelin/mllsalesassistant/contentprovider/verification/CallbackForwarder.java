/*
 * Wraps a ResultCallback and passes each result and each error to it unchanged, in the same call
 * on the calling thread, with no copying or filtering; the wrapped callback must not be null, or
 * either method throws.
 */
package com.rallelin.mllsalesassistant.contentprovider.verification;

import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;

class CallbackForwarder implements ResultCallback {
    final SecurityCodeRepository owner;
    final ResultCallback callback;

    CallbackForwarder(SecurityCodeRepository owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(ResponseBean result) {
        callback.onResult(result);
    }

    @Override
    public void onError(ResponseBean error) {
        callback.onError(error);
    }
}

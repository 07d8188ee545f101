/*
 * Forwards each result or error to the wrapped callback after setting the response's flagId to the
 * tag. One callback can then tell responses apart by flagId.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

class CallbackWrapper implements ResultCallback {
    final EcsSessionLoader owner;
    final String tag;
    final ResultCallback delegate;

    CallbackWrapper(EcsSessionLoader owner, String tag, ResultCallback delegate) {
        this.owner = owner;
        this.tag = tag;
        this.delegate = delegate;
    }

    @Override
    public void onResult(ResponseBean response) {
        response.flagId = tag;
        delegate.onResult(response);
    }

    @Override
    public void onError(ResponseBean response) {
        response.flagId = tag;
        delegate.onError(response);
    }
}

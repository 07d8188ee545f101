/*
 * Passes the add-collect API result and error straight to the caller's callback, so the caller
 * receives the same ResponseBean without changes; the stored manager reference is not read here.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

class AddCollectCallback implements ResultCallback {

    final CollectRequestManager manager;
    final ResultCallback callback;

    AddCollectCallback(final CollectRequestManager manager, final ResultCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(ResponseBean what) {
        callback.onResult(what);
    }

    @Override
    public void onError(ResponseBean error) {
        callback.onError(error);

    }

}

/*
 * Makes sure a successful result carries a non-null ArrayList in data before forwarding it to the
 * caller's callback, and passes errors through unchanged.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import java.util.ArrayList;

class ArrayListDefaultCallback implements ResultCallback {
    final CollectRequestManager manager;
    final ResultCallback callback;

    ArrayListDefaultCallback(final CollectRequestManager manager, final ResultCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(ResponseBean what) {
        // A null data casts without error and is replaced below, but data holding any other type
        // fails this cast with a ClassCastException.
        ArrayList list = (ArrayList) what.data;
        what.data = list == null ? new ArrayList() : list;
        callback.onResult(what);
    }

    @Override
    public void onError(ResponseBean error) {
        callback.onError(error);
    }
}

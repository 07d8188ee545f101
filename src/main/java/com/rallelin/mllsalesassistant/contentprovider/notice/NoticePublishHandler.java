/*
 * Adapts the publish reply to a NoticeCallback: any successful reply, whatever its body, is
 * reported as onSuccess with a new empty list, and errors pass through unchanged.
 */
package com.rallelin.mllsalesassistant.contentprovider.notice;

import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.notice.callback.NoticeCallback;

import java.util.ArrayList;

class NoticePublishHandler implements ResultCallback {
    final NoticeCallback callback;
    final NoticeProvider provider;

    NoticePublishHandler(NoticeProvider provider, NoticeCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onResult(String response) {
        // The response text is not read.
        this.callback.onSuccess(new ArrayList());
    }

    @Override
    public void onError(String error) {
        this.callback.onError(error);
    }
}

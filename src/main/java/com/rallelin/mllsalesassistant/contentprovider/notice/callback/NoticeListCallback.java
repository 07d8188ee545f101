/*
 * Receives the parsed notice list from a load, or the error message when the request fails.
 */
package com.rallelin.mllsalesassistant.contentprovider.notice.callback;

import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;

import java.util.List;

public interface NoticeListCallback {
    void onError(String str);

    void onSuccess(List<NoticeInfoModle> list);
}

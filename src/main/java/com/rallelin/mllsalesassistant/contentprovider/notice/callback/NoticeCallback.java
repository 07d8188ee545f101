/*
 * Callback for a notice publish: onSuccess with a list of notices, onError with a message string.
 */
package com.rallelin.mllsalesassistant.contentprovider.notice.callback;

import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;

import java.util.List;

public interface NoticeCallback {
    void onError(String str);

    void onSuccess(List<NoticeInfoModle> list);
}

/*
 * Front for notice operations over a NoticeApi bound to a customer code. Requests take the user's
 * token and username and report through a handler that adapts the raw reply to the caller's
 * callback. The provider also answers read-state questions through the api's save and exists
 * calls.
 */
package com.rallelin.mllsalesassistant.contentprovider.notice;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.NoticeApi;
import com.rallelin.mllsalesassistant.contentprovider.ProviderStub;
import com.rallelin.mllsalesassistant.contentprovider.notice.callback.NoticeCallback;
import com.rallelin.mllsalesassistant.contentprovider.notice.callback.NoticeListCallback;
import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;

public class NoticeProvider extends ProviderStub {
    private NoticeApi api;

    public NoticeProvider(String customerCode, Context mContext) {
        api = new NoticeApi(customerCode, mContext);
    }

    public void loadNotices(UserModle user, NoticeListCallback callback) {
        // The handler holds this provider so it can call isNoticeRead for each parsed notice.
        NoticeListHandler handler = new NoticeListHandler(this, callback);
        api.fetchNotices(user.getToken(), user.getUsername(), handler);
    }

    public void saveNotice(NoticeInfoModle noticeInfo) {
        api.save(noticeInfo);
    }

    public boolean isNoticeRead(NoticeInfoModle noticeInfo) {
        // Read state is whatever exists reports for the notice's runtime class and server id.
        return api.exists(noticeInfo.getClass(), noticeInfo.getServerId());
    }

    public void publishNotice(UserModle user, NoticeInfoModle noticeInfo, NoticeCallback callback) {
        NoticePublishHandler handler = new NoticePublishHandler(this, callback);
        api.publishNotice(user.getToken(), noticeInfo.getTitle(), noticeInfo.getContent(), noticeInfo.getCreateDate(), user.getUsername(), handler);
    }
}

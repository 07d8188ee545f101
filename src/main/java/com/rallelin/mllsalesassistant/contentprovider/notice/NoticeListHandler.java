/*
 * Converts the notice list reply into NoticeInfoModle objects for a NoticeListCallback. Each
 * element of "notice_list" has its upper-case fields copied onto a new model, and the provider is
 * asked per notice whether it has been read, before the whole list goes to onSuccess. Errors pass
 * straight through to onError.
 */
package com.rallelin.mllsalesassistant.contentprovider.notice;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.notice.callback.NoticeListCallback;
import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;

import java.util.ArrayList;
import java.util.List;

class NoticeListHandler implements ResultCallback {
    final NoticeListCallback callback;
    final NoticeProvider provider;

    NoticeListHandler(NoticeProvider provider, NoticeListCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onResult(String response) {
        NoticeInfoModle noticeInfoModle;
        List<NoticeInfoModle> noticeList = new ArrayList<>();
        JSONArray noticeArray = JSONObject.parseObject(response).getJSONArray("notice_list");
        int size = noticeArray.size();
        for (int i = 0; i < size; i++) {
            noticeInfoModle = new NoticeInfoModle();
            // A record whose fields fail to read is still added below, keeping whatever was set
            // before the exception, so the list has one entry per array element.
            try {
                JSONObject noticeObject = noticeArray.getJSONObject(i);
                noticeInfoModle.setTitle(noticeObject.getString("TITLE"));
                noticeInfoModle.setContent(noticeObject.getString("CONTENT"));
                noticeInfoModle.setCreateDate(noticeObject.getString("PUB_DATE"));
                noticeInfoModle.setPublisher(noticeObject.getString("CREATE_NAME"));
                noticeInfoModle.setServerId(noticeObject.getString("ID"));
                // Read state needs ServerId, which is set on the line above, so this call must
                // stay after it.
                noticeInfoModle.setRead(this.provider.isNoticeRead(noticeInfoModle));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            noticeList.add(noticeInfoModle);
        }
        this.callback.onSuccess(noticeList);
    }

    @Override
    public void onError(String error) {
        this.callback.onError(error);
    }
}

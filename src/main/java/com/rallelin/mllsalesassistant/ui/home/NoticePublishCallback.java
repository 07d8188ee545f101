/*
 * Closes AddNoticeActivity once a notice is published. It shows a toast, broadcasts
 * "noticerefresh" and returns RESULT_OK to the caller that started it under request code 4352. On
 * error it only shows the message and leaves the form open, so the user can retry.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.contentprovider.notice.callback.NoticeCallback;
import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;

import java.util.List;

/**
 * 创建发布回调
 */
class NoticePublishCallback implements NoticeCallback {
    final AddNoticeActivity activity;

    NoticePublishCallback(AddNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<NoticeInfoModle> notice) {
        Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
        activity.sendBroadcast(new Intent("noticerefresh"));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}

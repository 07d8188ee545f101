/*
 * Opens the detail screen for a tapped notice after marking it read and saving it, then redraws
 * the list and tells other screens to refresh.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;

/**
 * 全部通知条目点击监听器
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final AllNoticeActivity activity;

    NoticeItemClickListener(AllNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        Intent in = new Intent(activity.context, NoticeDetailActivity.class);
        // The row position indexes activity.notices directly, so the adapter must show that list
        // in the same order.
        NoticeInfoModle modle = activity.notices.get(arg2);
        modle.setRead(true);
        activity.noticeProvider.saveNotice(modle);
        in.putExtra("modle", modle);
        activity.startActivity(in);
        activity.adapter.notifyDataSetChanged();
        // The same "noticerefresh" broadcast that NoticePublishCallback sends after publishing.
        activity.sendBroadcast(new Intent("noticerefresh"));
    }
}

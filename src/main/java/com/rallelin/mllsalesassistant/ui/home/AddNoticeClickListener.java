/*
 * Starts the notice-creation screen from the all-notices list and records an analytics event
 * before launching it.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 创建通知按钮点击监听器
 */
class AddNoticeClickListener implements View.OnClickListener {

    final AllNoticeActivity activity;

    AddNoticeClickListener(AllNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity.context, AddNoticeActivity.class);
        MobclickAgent.onEvent(activity.context, "create_notice");
        // Started for a result under request code 4352; NoticePublishCallback sets RESULT_OK and
        // finishes the screen once a notice is published.
        activity.startActivityForResult(intent, 4352);
    }
}

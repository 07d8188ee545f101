/*
 * Opens FollowActivity for the tapped customer with its mobile number and a color flag, and logs
 * an analytics event.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllsalesassistant.ui.customer.FollowActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 客户条目点击监听器，跳转到跟进页面；type为2时附带lost标记
 */
class UnorderCustomItemClickListener implements AdapterView.OnItemClickListener {
    final UnorderCustomListActivity activity;

    UnorderCustomItemClickListener(UnorderCustomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();

        // The position indexes activity.customers, the list UnorderCustomCallback stores, so it
        // has to match the rows on screen.
        intent.putExtra("mobile", activity.customers.get(position).getMobile());
        intent.putExtra("color", "change");
        String type = activity.getIntent().getStringExtra("type");
        // The type comes from the intent that opened the list; comparing from the literal side
        // means a missing type adds nothing instead of throwing.
        if ("2".equals(type)) {
            intent.putExtra("lost", "lost");
        }
        intent.setClass(activity, FollowActivity.class);
        MobclickAgent.onEvent(activity.context, "follow_click");
        activity.startActivity(intent);
    }
}

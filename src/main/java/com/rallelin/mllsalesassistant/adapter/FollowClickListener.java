/*
 * Opens the follow-up screen for a task row's customer when the follow button is tapped. It passes
 * the mobile number as the "mobile" extra and logs a "follow_click" analytics event.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.ui.customer.FollowActivity;
import com.umeng.analytics.MobclickAgent;

class FollowClickListener implements View.OnClickListener {
	
	final TaskListAdapter.ViewHolder holder;
	final String mobile;
	final TaskListAdapter owner;

	FollowClickListener(TaskListAdapter owner, TaskListAdapter.ViewHolder holder, String mobile) {
        this.owner = owner;
        this.holder = holder;
		this.mobile = mobile;
	}

	@Override
	public void onClick(View v) {
		// The drawer closes before navigation, so the row is collapsed when the user returns.
		this.holder.topLayout.closeDrawers();
        Intent i = new Intent();
		i.putExtra("mobile", mobile);
        i.setClass(owner.activity, FollowActivity.class);

        // The Umeng event is recorded before the activity starts, so each tap is counted even if
        // the launch fails.
        MobclickAgent.onEvent(owner.activity, "follow_click");

        owner.activity.startActivity(i);
	}
	
}

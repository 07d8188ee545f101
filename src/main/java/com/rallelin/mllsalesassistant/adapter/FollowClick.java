/*
 * Follow control on a row: it closes the row's drawer, logs the "follow_click" event with
 * MobclickAgent and opens FollowActivity with the customer's number in the "mobile" extra.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.ui.customer.FollowActivity;
import com.umeng.analytics.MobclickAgent;

class FollowClick
        implements android.view.View.OnClickListener {
    final CudanListAdapter owner;

    FollowClick(CudanListAdapter owner, CudanListAdapter.ItemHolder holder, String mobile) {
        this.owner = owner;
        this.holder = holder;
        this.mobile = mobile;
    }

    @Override
    public void onClick(View view) {
        holder.topLayout.closeDrawers();
        Intent intent = new Intent();
        intent.putExtra("mobile", mobile);
        // The target class is set explicitly, so the intent needs no matching intent filter.
        intent.setClass(owner.activity, FollowActivity.class);
        MobclickAgent.onEvent(owner.activity, "follow_click");
        owner.activity.startActivity(intent);
    }

    final CudanListAdapter.ItemHolder holder;
    final String mobile;
}

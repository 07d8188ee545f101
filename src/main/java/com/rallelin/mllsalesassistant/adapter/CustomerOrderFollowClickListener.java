/*
 * Handles the row's follow-up button: it closes the drawer, reports a "follow_click" event to
 * Umeng analytics and opens FollowActivity with the customer's number under the "mobile" extra.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.ui.customer.FollowActivity;
import com.umeng.analytics.MobclickAgent;

class CustomerOrderFollowClickListener implements View.OnClickListener {
    final CustomerOrderAdapter adapter;
    final CustomerOrderAdapter.CustomerOrderViewHolder holder;
    final String mobile;

    CustomerOrderFollowClickListener(CustomerOrderAdapter adapter, CustomerOrderAdapter.CustomerOrderViewHolder holder, String mobile) {
        this.adapter = adapter;
        this.holder = holder;
        this.mobile = mobile;
    }

    @Override
    public void onClick(View v) {
        holder.drawerLayout.closeDrawers();
        Intent intent = new Intent();
        intent.putExtra("mobile", mobile);
        intent.setClass(adapter.activity, FollowActivity.class);
        // The event is logged before the activity starts, so it is counted even if the launch
        // throws.
        MobclickAgent.onEvent(adapter.activity, "follow_click");
        adapter.activity.startActivity(intent);
    }
}

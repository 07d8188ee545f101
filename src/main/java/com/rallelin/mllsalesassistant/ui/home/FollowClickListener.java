/*
 * Opens FollowActivity for one customer row, passing the customer's mobile as the "mobile" extra;
 * the adapter's activity serves as both the Intent context and the launcher.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.ui.customer.FollowActivity;

class FollowClickListener implements View.OnClickListener {
    final ChoiceCustomActivity.CustomerAdapter adapter;
    final CustomerSurveyModle survey;

    FollowClickListener(ChoiceCustomActivity.CustomerAdapter adapter, CustomerSurveyModle customer) {
        this.adapter = adapter;
        this.survey = customer;
    }

    @Override
    public void onClick(View view) {
        Intent followIntent = new Intent();
        followIntent.putExtra("mobile", survey.getMobile());
        followIntent.setClass(adapter.activity, FollowActivity.class);
        adapter.activity.startActivity(followIntent);
    }
}

/*
 * Opens the follow-up screen for a customer. The click builds an explicit intent to FollowActivity
 * that carries the customer's mobile under the "mobile" extra. It then logs the Umeng
 * "list_follow" event and starts the activity through the fragment.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.ui.customer.FollowActivity;
import com.umeng.analytics.MobclickAgent;

class FollowClickListener implements View.OnClickListener {

    final CustomerListFragment.CustomerAdapter adapter;

    final CustomerSurveyModle survey;

    FollowClickListener(CustomerListFragment.CustomerAdapter adapter, CustomerSurveyModle survey) {
        this.adapter = adapter;
        this.survey = survey;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("mobile", survey.getMobile());
        intent.setClass(adapter.fragment.getActivity(), FollowActivity.class);
        MobclickAgent.onEvent(adapter.fragment.getActivity(), "list_follow");
        adapter.fragment.startActivity(intent);
    }
}

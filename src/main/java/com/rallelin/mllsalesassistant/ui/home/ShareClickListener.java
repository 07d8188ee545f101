/*
 * Handles a tap on a customer row's share control in CustomListShareActivity's SurveyAdapter by
 * searching chat services for that customer's mobile number; ChatServiceCallback reports the
 * outcome to the activity's handler.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

import com.rallelin.core.ChatManager;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;

class ShareClickListener implements View.OnClickListener {
    final CustomListShareActivity.SurveyAdapter outerActivity;
    final CustomerSurveyModle survey;

    ShareClickListener(CustomListShareActivity.SurveyAdapter activity, CustomerSurveyModle survey) {
        this.outerActivity = activity;
        this.survey = survey;
    }

    @Override
    public void onClick(View v) {
        String call = outerActivity.activity.getIntent().getStringExtra("call");
        // Only acts when the activity was started with the "call" extra equal to "share"; any
        // other value does nothing.
        if (call.equals("share")) {
            ChatManager.getInstance().searchServices(survey.getMobile(), new ChatServiceCallback(this));
        }
    }
}

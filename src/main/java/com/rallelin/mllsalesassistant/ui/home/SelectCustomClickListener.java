/*
 * Returns the tapped customer to whichever activity started ChoiceCustomActivity. The customer's
 * mobile and name go back as "cusId" and "cusName" with RESULT_OK, and the picker closes.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;

class SelectCustomClickListener implements View.OnClickListener { // 选择客户添加按钮
    final ChoiceCustomActivity.CustomerAdapter adapter;
    final CustomerSurveyModle survey;

    SelectCustomClickListener(ChoiceCustomActivity.CustomerAdapter adapter, CustomerSurveyModle customer) {
        this.adapter = adapter;
        this.survey = customer;
    }

    @Override
    public void onClick(View view) {
        Intent followIntent = new Intent();
        followIntent.putExtra("cusId", survey.getMobile()); // 选择客户,以电话作为客户id
        followIntent.putExtra("cusName", survey.getName());
        // The result has to be set before finish, or the caller would not receive it.
        adapter.activity.setResult(Activity.RESULT_OK, followIntent);
        adapter.activity.finish();
    }
}

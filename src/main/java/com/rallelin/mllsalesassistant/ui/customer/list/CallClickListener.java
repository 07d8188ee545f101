/*
 * Handles a tap on a customer row's call control. When the customer has a mobile number, it opens
 * a confirmation dialog. The dialog's positive button dials and logs the call through
 * TalkRecordClickListener, and its negative button uses CallCancelClickListener. Without a number,
 * it passes the activity and a message to r.b.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import android.text.TextUtils;
import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

import org.kymjs.kjframe.ui.r;

class CallClickListener implements View.OnClickListener {

    final CustomerListFragment.CustomerAdapter adapter;

    final CustomerSurveyModle survey;

    CallClickListener(CustomerListFragment.CustomerAdapter adapter, CustomerSurveyModle survey) {
        this.adapter = adapter;
        this.survey = survey;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(survey.getMobile())) {
            // TextUtils.isEmpty is true for null as well as "", so a missing name gives an empty
            // title rather than null.
            new AlertDialogBuilder(adapter.fragment.getActivity()).builder()
                    .setTitle(TextUtils.isEmpty(survey.getName()) ? "" : survey.getName())
                    .setMessage(survey.getMobile())
                    .setPositiveButton("拨打", new TalkRecordClickListener(CallClickListener.this))
                    .setNegativeButton("取消", new CallCancelClickListener(CallClickListener.this))
                    .show();
        } else {
            r.b(adapter.fragment.getActivity(), "没有客户电话号码哦");
        }
    }

}

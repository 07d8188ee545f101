/*
 * Bound to one customer row, it opens a dialog showing the customer's name and mobile. The dial
 * button hands off to CallRecordClickListener, which reads this listener's adapter and survey, and
 * the cancel button does nothing.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.text.TextUtils;
import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

/**
 * Click listener for call button of the customer.
 */
class CustomerCallClickListener implements View.OnClickListener { // 客户列表打电话的针听器
    /**
     * Supplies the activity used as the dialog context and, through CallRecordClickListener, for
     * dialing.
     */
    final ChoiceCustomActivity.CustomerAdapter adapter;
    final CustomerSurveyModle survey;

    CustomerCallClickListener(ChoiceCustomActivity.CustomerAdapter adapter, CustomerSurveyModle customer) {
        this.adapter = adapter;
        this.survey = customer;
    }

    @Override
    public void onClick(View view) {
        new AlertDialogBuilder(adapter.activity) // 弹出拨号是"取消"/"拨打"的Popup
                .builder()
                .setTitle(TextUtils.isEmpty(survey.getName()) ? "" : survey.getName())
                .setMessage(survey.getMobile())
                .setPositiveButton("拨打", new CallRecordClickListener(this)) // 拨打电话
                .setNegativeButton("取消", // 取消
                        new DialogCancelListener(this)).show();
    }
}

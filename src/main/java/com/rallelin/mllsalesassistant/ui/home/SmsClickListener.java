/*
 * For one customer row, passes the customer's mobile to QrCodeResultHandler.handleScannedText,
 * built on the adapter's activity, so the number is handled as if it were scanned text.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.utils.QrCodeResultHandler;

class SmsClickListener implements View.OnClickListener {
    final ChoiceCustomActivity.CustomerAdapter adapter;
    final CustomerSurveyModle survey;

    SmsClickListener(ChoiceCustomActivity.CustomerAdapter adapter, CustomerSurveyModle customer) {
        this.adapter = adapter;
        this.survey = customer;
    }

    @Override
    public void onClick(View view) {
        new QrCodeResultHandler(adapter.activity).handleScannedText(survey.getMobile());
    }
}

/*
 * Starts a chat lookup for a customer. A click shows the loading dialog and asks ChatManager for
 * chat services that match the customer's mobile. ChatServiceCallback then dismisses the dialog
 * and reports the outcome to the fragment's handler.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import android.view.View;

import com.rallelin.core.ChatManager;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

class ChatLoginClickListener implements View.OnClickListener {

    final CustomerListFragment.CustomerAdapter adapter;

    final CustomerSurveyModle survey;

    ChatLoginClickListener(CustomerListFragment.CustomerAdapter adapter, CustomerSurveyModle survey) {
        this.adapter = adapter;
        this.survey = survey;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog.showLoadingDialog(adapter.fragment.getActivity(), "", true);
        ChatManager.getInstance().searchServices(survey.getMobile(),
                new ChatServiceCallback(ChatLoginClickListener.this));
    }
}

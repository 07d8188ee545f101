/*
 * Row click handler for the customer survey list that branches on the activity intent's "call"
 * extra. "call" opens a dialog offering to dial the customer. "share" asks ChatManager whether the
 * customer's mobile has chat services, and the answer arrives in ShareQueryCallback.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.text.TextUtils;
import android.view.View;

import com.rallelin.core.ChatManager;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class CallShareClickListener implements View.OnClickListener {

	final CustomListActivity.CustomerSurveyAdapter parent;
	final CustomerSurveyModle customer;

	CallShareClickListener(CustomListActivity.CustomerSurveyAdapter parent, CustomerSurveyModle customer) {
		this.parent = parent;
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		// The extra is read and compared with equals, so it must be present. Any value other than
		// the two tested leaves the click doing nothing.
		if (parent.activity.getIntent().getStringExtra("call").equals("call")) {
			// A null or empty name becomes an empty title.
			new AlertDialogBuilder(parent.activity).builder()
					.setTitle(TextUtils.isEmpty(customer.getName()) ? "" : customer.getName())
					.setMessage(customer.getMobile())
					.setPositiveButton("拨打", new CallDialListener(this))
					.setNegativeButton("取消", new CallCancelListener(this)).show();
		}
		if (parent.activity.getIntent().getStringExtra("call").equals("share")) {
			ChatManager.getInstance().searchServices(customer.getMobile(), new ShareQueryCallback(this));
		}
	}
}

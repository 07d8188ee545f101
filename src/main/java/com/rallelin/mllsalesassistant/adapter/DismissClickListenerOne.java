package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

/**
 * Positive button of the "chat not supported" dialog; it does nothing beyond the click.
 */
class DismissClickListenerOne implements View.OnClickListener {
	final CallMessageHandler owner;

	DismissClickListenerOne(CallMessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

	}

}

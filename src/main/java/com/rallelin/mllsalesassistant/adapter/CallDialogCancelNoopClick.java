package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

/**
 * Negative button of the "chat not supported" dialog; it does nothing beyond the click.
 */
class CallDialogCancelNoopClick implements View.OnClickListener {
	/**
	 * Held for the owning handler, but onClick never reads it.
	 */
	final CallMessageHandler owner;

	CallDialogCancelNoopClick(CallMessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

	}

}

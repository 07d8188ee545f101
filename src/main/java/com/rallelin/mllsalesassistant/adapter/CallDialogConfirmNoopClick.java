/*
 * Supplies the confirm-button listener for the dialog that CallMessageHandler shows for message
 * code 4; its click handler has an empty body.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

class CallDialogConfirmNoopClick implements View.OnClickListener {
	final CallMessageHandler owner;

	CallDialogConfirmNoopClick(CallMessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

	}

}

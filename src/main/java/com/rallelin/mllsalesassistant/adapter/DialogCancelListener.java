/*
 * Cancel-button listener for the save confirmation dialog that TaskSaveClickListener shows;
 * onClick is empty.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

	final TaskSaveClickListener parent;

	DialogCancelListener(TaskSaveClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

	}
}

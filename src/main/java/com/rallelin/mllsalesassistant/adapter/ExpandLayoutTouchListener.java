package com.rallelin.mllsalesassistant.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the expand layout moves focus to it and hides the keyboard; it returns false.
 */
class ExpandLayoutTouchListener implements View.OnTouchListener {

	final TaskListAdapter.ViewHolder holder;
	final TaskListAdapter owner;

	ExpandLayoutTouchListener(TaskListAdapter owner, TaskListAdapter.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Moving focus to the layout takes it off any text field being edited in the row.
		this.holder.expandLayout.requestFocus();
        owner.hideKeyboard();
		// False leaves the touch unconsumed, so the layout's own handling still runs.
		return false;
	}
}

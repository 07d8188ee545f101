package com.rallelin.mllsalesassistant.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the contact grid moves focus to it and hides the keyboard.
 */
class ContactGridTouchListener implements View.OnTouchListener {

	final TaskListAdapter.ViewHolder holder;
	final TaskListAdapter owner;

	ContactGridTouchListener(TaskListAdapter owner, TaskListAdapter.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Moving focus to the grid takes it off any text field being edited in the row.
		this.holder.contactGrid.requestFocus();
        owner.hideKeyboard();
		// False leaves the event unconsumed, so the grid still handles the tap.
		return false;
	}
}

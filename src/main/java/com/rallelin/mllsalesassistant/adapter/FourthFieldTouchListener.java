package com.rallelin.mllsalesassistant.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the fourth field moves focus to the call yes/no grid and hides the keyboard.
 */
class FourthFieldTouchListener implements View.OnTouchListener {

	final TaskListAdapter.ViewHolder holder;
	final TaskListAdapter owner;

	FourthFieldTouchListener(TaskListAdapter owner, TaskListAdapter.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.holder.callYesNoGrid.requestFocus();
        owner.hideKeyboard();
		return false;
	}
}

package com.rallelin.mllsalesassistant.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the third field moves focus to the make-state grid and hides the keyboard.
 */
class ThirdFieldTouchListener implements View.OnTouchListener {

	final TaskListAdapter.ViewHolder holder;
	final TaskListAdapter owner;

	ThirdFieldTouchListener(TaskListAdapter owner, TaskListAdapter.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.holder.makeStateGrid.requestFocus();
        owner.hideKeyboard();
		return false;
	}
}

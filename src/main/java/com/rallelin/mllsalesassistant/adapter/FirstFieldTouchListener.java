package com.rallelin.mllsalesassistant.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the first field moves focus to the expand layout and hides the keyboard; it returns
 * false.
 */
class FirstFieldTouchListener implements View.OnTouchListener {

	final TaskListAdapter.ViewHolder holder;
	final TaskListAdapter owner;

	FirstFieldTouchListener(TaskListAdapter owner, TaskListAdapter.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.holder.expandLayout.requestFocus();
        owner.hideKeyboard();
		return false;
	}
}

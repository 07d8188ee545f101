/*
 * Attached to a view in CreateNoteActivity so that touches stop there; the stored activity is
 * never read.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消费触摸事件，阻止向下传递
 */
class ConsumeTouchListener implements View.OnTouchListener {

	final CreateNoteActivity activity;

	ConsumeTouchListener(CreateNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}

/*
 * Records that the user touched the remark field of a row. It stores the row in focusRow and uses
 * field code 2 in focusField, alongside the sibling listeners that use codes 1 and 3.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.MotionEvent;
import android.view.View;

class RemarkTouchListener implements View.OnTouchListener {

	final TaskListAdapter owner;
	final int position;

	RemarkTouchListener(TaskListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the finger-up action updates the adapter's focus state.
		if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.focusRow = position;
            owner.focusField = 2;
			v.setFocusable(true);
			v.setFocusableInTouchMode(true);
			v.requestFocus();
			v.findFocus();
		}
		// The event is not consumed, so the field still receives it for cursor placement.
		return false;
	}

}

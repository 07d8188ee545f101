package com.rallelin.mllsalesassistant.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records which row was touched and sets touch mode 2 when the finger lifts.
 */
class TouchSetModeTwo
        implements android.view.View.OnTouchListener {
    final CudanListAdapter owner;

    TouchSetModeTwo(CudanListAdapter cudanlistadapter, int i) {
        owner = cudanlistadapter;
        index = i;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_UP) {
            owner.focusedIndex = index;
            owner.focusMode = 2;
        }
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }

    final int index;
}

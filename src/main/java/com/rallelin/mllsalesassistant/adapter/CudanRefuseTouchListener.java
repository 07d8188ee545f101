/*
 * Touch listener that, when the finger lifts, stores its row index in the adapter's focusedIndex
 * and sets focusMode to 1. Returning false lets the view still handle the touch itself.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.MotionEvent;
import android.view.View;

class CudanRefuseTouchListener
        implements android.view.View.OnTouchListener {
    final CudanListAdapter owner;

    CudanRefuseTouchListener(CudanListAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_UP) {
            owner.focusedIndex = index;
            owner.focusMode = 1;
        }
        return false;
    }

    final int index;
}

/*
 * Touch listener that, when the finger lifts, stores its row index in focusedIndex and sets
 * focusMode to 2, apart from CudanRefuseTouchListener's 1. Returning false keeps normal touch
 * handling.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.MotionEvent;
import android.view.View;

class CudanRemarkTouchListener
        implements android.view.View.OnTouchListener {
    final CudanListAdapter owner;

    CudanRemarkTouchListener(CudanListAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_UP) {
            owner.focusedIndex = index;
            owner.focusMode = 2;
        }
        return false;
    }

    final int index;
}

/*
 * Handles the cancel button of the delete dialog that DeleteClickListener opens; clicking it does
 * nothing, so the note stays in place.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

/**
 * Holds a reference to the delete listener that created it, but onClick does not use it.
 */
class CancelClickListener implements View.OnClickListener {
    final DeleteClickListener parent;

    /**
     * @param parent 父监听器
     */
    CancelClickListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View arg0) {
    }
}

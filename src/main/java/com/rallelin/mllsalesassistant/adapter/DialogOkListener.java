/*
 * Handles the button of the out-of-range date dialog in DateSelectListener; clicking it does
 * nothing.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

class DialogOkListener implements View.OnClickListener {
    final DateSelectListener parent;

    /**
     * @param parent 父监听器
     */
    DialogOkListener(DateSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View arg0) {
    }
}

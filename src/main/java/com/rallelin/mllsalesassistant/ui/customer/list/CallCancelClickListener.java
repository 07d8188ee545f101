/*
 * Click handler for the call dialog's negative button; it keeps the CallClickListener that opened
 * the dialog and does nothing on click.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import android.view.View;

class CallCancelClickListener implements View.OnClickListener {

    final CallClickListener callClickListener;

    CallCancelClickListener(CallClickListener callClickListener) {
        this.callClickListener = callClickListener;
    }

    @Override
    public void onClick(View v) {
    }
}

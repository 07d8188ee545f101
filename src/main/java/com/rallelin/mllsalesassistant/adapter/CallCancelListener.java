/*
 * Cancel-button listener for the call confirmation dialog, holding the CallClickListener that
 * built the dialog.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

class CallCancelListener implements View.OnClickListener {
    final CallClickListener callListener;

    CallCancelListener(CallClickListener callListener) {
        this.callListener = callListener;
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Cancel-button listener for the dialog OrderHandler shows for message code 4, holding that
 * handler.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final OrderHandler handler;

    CancelDialogListener(OrderHandler handler) {
        this.handler = handler;
    }


    @Override
    public void onClick(View view) {
    }
}

/*
 * Confirm-button listener for the dialog OrderHandler shows for message code 4, holding that
 * handler.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

class ConfirmDialogListener implements View.OnClickListener {
    final OrderHandler handler;

    ConfirmDialogListener(OrderHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
    }

}

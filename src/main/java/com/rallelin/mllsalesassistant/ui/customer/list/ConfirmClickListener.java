/*
 * Confirm-button listener for the chat-unsupported dialog built by CustomerListHandler; it keeps
 * the handler, and its click body is empty.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final CustomerListHandler handler;

    ConfirmClickListener(CustomerListHandler customerListHandler) {
        handler = customerListHandler;
    }

    @Override
    public void onClick(View view){

    }
}

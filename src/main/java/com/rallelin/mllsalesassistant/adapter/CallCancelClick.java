/*
 * Negative button of CallClick's call dialog; its handler runs no code of its own.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

class CallCancelClick
        implements android.view.View.OnClickListener {
    final CallClick outer;

    @Override
    public void onClick(View view) {
    }

    CallCancelClick(CallClick callclick) {
        outer = callclick;
    }
}

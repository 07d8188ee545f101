package com.rallelin.mllsalesassistant.views;

import android.view.View;

/**
 * Use to handle logic on click event of cancel button
 **/
class CancelClickListener implements View.OnClickListener {

    final AlertDialogBuilder owner;

    final View.OnClickListener listener;

    /**
     * Runs the caller's listener, then dismisses; the listener must not be null.
     */
    CancelClickListener(AlertDialogBuilder ownerVal, View.OnClickListener listener) {
        owner = ownerVal;
        this.listener = listener;
    }

    public void onClick(View v) {

        listener.onClick(v);

        owner.dialog.dismiss();
    }


}

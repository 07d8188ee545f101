package com.rallelin.mllsalesassistant.views;

import android.view.View;

/**
 * Use to handle logic on click event of confirm button
 **/
class SureClickListener implements View.OnClickListener {


    final AlertDialogBuilder owner;
    final View.OnClickListener listener;

    /**
     * Runs the caller's listener before dismissing the owner's dialog.
     */
    SureClickListener(AlertDialogBuilder ownerVal, View.OnClickListener listener) {
        owner = ownerVal;
        this.listener = listener;
    }

    public void  onClick(View v) {

        listener.onClick(v);

        owner.dialog.dismiss();
    }
}

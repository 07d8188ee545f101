/*
 * Default confirm handler that only closes the owner's dialog, without running any caller callback
 * first.
 */
package com.rallelin.mllsalesassistant.views;

import android.view.View;

/**
 * 默认确定按钮，点击关闭弹出框
 */
class DismissClickListener implements View.OnClickListener {

    final AlertDialogBuilder owner;

    DismissClickListener(AlertDialogBuilder ownerVal) {
        owner = ownerVal;
    }

    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}

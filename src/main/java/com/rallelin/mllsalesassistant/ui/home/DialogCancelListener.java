/*
 * Gives the cancel button of the call dialog a click handler that performs no action of its own.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class DialogCancelListener implements View.OnClickListener { // 取消按钮监听器
    final CustomerCallClickListener parent;

    DialogCancelListener(CustomerCallClickListener customerCallClickListener) {
        this.parent = customerCallClickListener;
    }

    @Override
    public void onClick(View view) {
        // do nothing
    }
}

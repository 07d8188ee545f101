/*
 * Handles a tap on a customer row's call button by closing the row's drawer and showing a
 * confirmation dialog titled with the contact. Confirming goes to CallConfirmListener, which reads
 * this object's adapter, mobile and name; cancelling goes to CallCancelListener.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.Gravity;
import android.view.View;

import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class CallClickListener implements View.OnClickListener {
    final CustomerOrderAdapter adapter;
    final String mobile;
    final CustomerOrderAdapter.CustomerOrderViewHolder holder;
    final String name;

    CallClickListener(CustomerOrderAdapter adapter, String mobile, CustomerOrderAdapter.CustomerOrderViewHolder holder, String name) {
        this.adapter = adapter;
        this.mobile = mobile;
        this.holder = holder;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        // A number of one character or fewer opens no dialog.
        if (mobile.length() > 1) {
            holder.drawerLayout.closeDrawers();
            String title = name + "\n" + mobile;
            // With name "Li" the title is "Li" above the number; with a null or empty name it is
            // the number alone.
            if ((name == null) || ("".equals(name))) {
                title = mobile;
            }
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(adapter.activity);
            dialogBuilder.build().setMessage(title, Gravity.CENTER_HORIZONTAL).
                    setPositiveButton("拨打", new CallConfirmListener(this)).
                    setNegativeButton("取消", new CallCancelListener(this)).
                    show();
        }
    }
}

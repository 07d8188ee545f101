/*
 * Asks for confirmation before a row's customer is dialled. It closes the row's drawer and shows a
 * centred dialog with the name and number. The positive button goes to CallConfirmClick and the
 * negative one to CallCancelClick, both reading the number and name stored here.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.Gravity;
import android.view.View;

import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class CallClick
        implements android.view.View.OnClickListener {
    final CudanListAdapter owner;

    CallClick(CudanListAdapter owner, String mobile, String name, CudanListAdapter.ItemHolder holder) {
        this.owner = owner;
        this.mobile = mobile;
        this.name = name;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A number of one character or fewer opens no dialog and leaves the drawer as it is.
        if (mobile.length() > 1) {
            String s = (new StringBuilder()).append(name).append("\n").append(mobile).toString();
            // A null or empty name leaves just the number as the message; otherwise the name sits
            // above the number on its own line.
            String message = name == null || "".equals(name) ? mobile : s;
            holder.topLayout.closeDrawers();
            (new AlertDialogBuilder(owner.activity)).build().setMessage(message, Gravity.CENTER_HORIZONTAL).setPositiveButton("\u62E8\u6253", new CallConfirmClick(this)).setNegativeButton("\u53D6\u6D88", new CallCancelClick(this)).show();
        }
    }

    final String mobile;
    final String name;
    final CudanListAdapter.ItemHolder holder;
}

/*
 * Asks for confirmation before calling a number from a task row. It shows a dialog with the name
 * and phone. Its confirm button leads to DialConfirmListener, which reads phone and name back from
 * this object.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.Gravity;
import android.view.View;

import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class DialClickListener implements View.OnClickListener {

	final String phone;
	final String name;
	final TaskListAdapter.ViewHolder holder;
	final TaskListAdapter owner;

	DialClickListener(TaskListAdapter owner, String phone, String name,
			TaskListAdapter.ViewHolder holder) {
        this.owner = owner;
        this.phone = phone;
		this.name = name;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Phones of zero or one character show no dialog and do not close the drawer.
		if (phone.length() > 1) {
			// dial
			String alert = name + "\n" + phone;
			// If the name is empty, the message shows only the phone: name "" and phone "123" give
			// "123" instead of "\n123".
			if (name == null || "".equals(name)) {
				alert = phone;
			}
			this.holder.topLayout.closeDrawers();
			new AlertDialogBuilder(this.owner.activity).build().setMessage(alert, Gravity.CENTER_HORIZONTAL).
					setPositiveButton("拨打", new DialConfirmListener(this)).
					setNegativeButton("取消", new DialCancelListener(this)).show();
		}
	}
}

/*
 * Submits a task row's order IDs when its field loses focus. It fires only while the adapter's
 * ready flag is set and this row is the recorded focusRow, then clears ready so the same blur does
 * not submit twice. The result is handled by TaskFieldUpdateCallback.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

class TaskFieldFocusListener implements View.OnFocusChangeListener {

	final int position;
	final TaskListModle taskList;
	final TaskListAdapter.ViewHolder holder;
	final String text;
	final TaskListAdapter owner;

	TaskFieldFocusListener(TaskListAdapter owner, int position,
			TaskListModle taskList, TaskListAdapter.ViewHolder holder, String text) {
        this.owner = owner;
        this.position = position;
		this.taskList = taskList;
		this.holder = holder;
		this.text = text;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        // Rows other than focusRow are skipped, so focus changes caused by rebinding other rows
        // send nothing.
        if (!hasFocus && owner.ready && this.position == owner.focusRow) {
            String customerName = taskList.getCustomerName();
            String str = holder.orderIdsEdit.getText().toString();
            // An empty customer name falls back to the customer id; for example, name "" with id
            // "C1" submits "C1".
            if (customerName.equals("")) {
                customerName = taskList.getCustomerId();
            }
            owner.taskProvider.submitTask(
                    owner.loginUser.getToken(), customerName, str,
                    taskList.getCustomerMobile(), this.text,
                    new TaskFieldUpdateCallback(this));
            // The flag is cleared right after the request starts. Later blurs therefore do nothing
            // until other adapter code sets ready to true again.
            owner.ready = false;
        }
	}
}

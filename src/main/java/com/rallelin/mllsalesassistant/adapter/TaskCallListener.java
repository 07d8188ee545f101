/*
 * Forwards a tap on a row's call button to the adapter's callback. It passes the row position, the
 * task info's mobile number, the mobile captured when the row was bound, and the customer name.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

/**
 * 联系方式中的拨打电话按钮事件监听
 * 
 */
class TaskCallListener implements View.OnClickListener {

	final TaskInfoModle taskInfo;
	final String mobile;
	final int position;
	final TaskListModle taskList;
	final TaskListAdapter owner;

	TaskCallListener(TaskListAdapter owner, int position,
							TaskInfoModle taskInfo, String mobile, TaskListModle taskList) {
        this.owner = owner;
        this.position = position;
		this.taskInfo = taskInfo;
		this.mobile = mobile;
		this.taskList = taskList;
	}

	@Override
	public void onClick(View v) {
		// Two numbers are passed: taskInfo.getMobile() is read at click time, while mobile is the
		// value fixed when this listener was created.
		owner.callback.onAction(position, taskInfo.getMobile(), mobile,
				taskList.getCustomerName());
	}
}

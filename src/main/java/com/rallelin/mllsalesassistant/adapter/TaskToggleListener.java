/*
 * Opens or closes a task row so that at most one row is open at a time. It then asks the adapter
 * to set refreshPosition as the focus row without scrolling.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

class TaskToggleListener implements View.OnClickListener {

	final int groupPosition;
	final TaskListModle taskList;
	final int refreshPosition;
	final TaskListAdapter owner;

	TaskToggleListener(TaskListAdapter owner, TaskListModle taskList,
			int groupPosition, int refreshPosition) {
        this.owner = owner;
        this.taskList = taskList;
		this.groupPosition = groupPosition;
		this.refreshPosition = refreshPosition;
	}

	@Override
	public void onClick(View v) {
		// The new state is read before the loop, because the loop closes every item and would
		// otherwise hide the current one. For example, an open row gives newToggle false and all
		// rows end up closed.
		boolean newToggle = !taskList.isOpen();
		for (TaskListModle taskItem : owner.taskList) {
			taskItem.setOpen(false);
		}

        // The state is applied to the item at groupPosition in the adapter's list, not to the
        // taskList field directly.
        owner.taskList.get(groupPosition).setOpen(newToggle);

        // needScroll is cleared before setFocusRow, so that call sees that no scroll is wanted.
        owner.needScroll = false;
        owner.setFocusRow(refreshPosition);
	}
}

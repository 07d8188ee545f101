/*
 * Scrolls the adapter's list view so that the row stored in focusRow is shown.
 */
package com.rallelin.mllsalesassistant.adapter;

class SelectionRunnable implements Runnable {
	final TaskListAdapter owner;

	SelectionRunnable(TaskListAdapter owner) {
		this.owner = owner;
    }

	@Override
	public void run() {
        owner.listView.setSelection(owner.focusRow);
	}

}

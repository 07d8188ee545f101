/*
 * Selection listener for the contact grid whose onSelect does nothing with the chosen value.
 */
package com.rallelin.mllsalesassistant.adapter;

class ContactNoopSelect implements NoticeGridAdapter.OnItemSelectListener {

	final TaskListAdapter owner;

	ContactNoopSelect(TaskListAdapter owner) {
        this.owner = owner;
	}

	@Override
	public void onSelect(String value) {
	}

}

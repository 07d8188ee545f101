package com.rallelin.mllsalesassistant.adapter;

/**
 * Selection listener for a select grid whose onSelect does nothing.
 */
class SilentErrorCallbackTwo implements NoticeGridAdapter.OnItemSelectListener {

	final TaskListAdapter owner;

	SilentErrorCallbackTwo(TaskListAdapter owner) {
        this.owner = owner;
    }

	@Override
	public void onSelect(String value) {
	}

}

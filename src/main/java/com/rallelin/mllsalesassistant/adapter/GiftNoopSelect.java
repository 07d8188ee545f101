/*
 * Selection listener for the gift grid whose onSelect ignores the chosen value.
 */
package com.rallelin.mllsalesassistant.adapter;

class GiftNoopSelect implements NoticeGridAdapter.OnItemSelectListener {

	final TaskListAdapter owner;

	GiftNoopSelect(TaskListAdapter owner) {
        this.owner = owner;
    }

	@Override
	public void onSelect(String value) {
	}

}

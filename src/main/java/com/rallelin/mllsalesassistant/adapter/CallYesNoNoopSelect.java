/*
 * Item-select listener built with a TaskListAdapter; its onSelect ignores the string it is given.
 */
package com.rallelin.mllsalesassistant.adapter;

class CallYesNoNoopSelect
        implements NoticeGridAdapter.OnItemSelectListener {
    final TaskListAdapter owner;

    @Override
    public void onSelect(String s) {
    }

    CallYesNoNoopSelect(TaskListAdapter tasklistadapter) {
        owner = tasklistadapter;
    }
}

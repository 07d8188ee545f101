package com.rallelin.mllsalesassistant.adapter;

/**
 * Selection listener that ignores every pick.
 */
class TaskNoopSelectTwo
        implements NoticeGridAdapter.OnItemSelectListener {
    final TaskListAdapter owner;

    @Override
    public void onSelect(String s) {
    }

    TaskNoopSelectTwo(TaskListAdapter tasklistadapter) {
        owner = tasklistadapter;
    }
}

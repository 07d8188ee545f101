package com.rallelin.mllsalesassistant.adapter;

/**
 * Selection listener that ignores every pick.
 */
class TaskNoopSelectOne implements NoticeGridAdapter.OnItemSelectListener {
    final TaskListAdapter owner;


    @Override
    public void onSelect(String s) {
    }

    TaskNoopSelectOne(TaskListAdapter tasklistadapter) {
        owner = tasklistadapter;
    }
}

package com.rallelin.mllsalesassistant.adapter;

/**
 * Selection listener that ignores every pick.
 */
class CallStateErrorListener
        implements NoticeGridAdapter.OnItemSelectListener {
    final TaskListAdapter owner;

    @Override
    public void onSelect(String s) {
    }

    CallStateErrorListener(TaskListAdapter tasklistadapter) {
        owner = tasklistadapter;
    }
}

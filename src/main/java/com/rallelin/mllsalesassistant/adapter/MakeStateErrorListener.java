package com.rallelin.mllsalesassistant.adapter;

/**
 * Selection listener that ignores every pick.
 */
class MakeStateErrorListener implements NoticeGridAdapter.OnItemSelectListener {
    final TaskListAdapter owner;


    @Override
    public void onSelect(String s) {
    }

    MakeStateErrorListener(TaskListAdapter tasklistadapter) {
        owner = tasklistadapter;
    }
}

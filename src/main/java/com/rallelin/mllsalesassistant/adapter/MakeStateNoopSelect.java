package com.rallelin.mllsalesassistant.adapter;

/**
 * Selection listener that ignores every pick.
 */
class MakeStateNoopSelect implements NoticeGridAdapter.OnItemSelectListener {
    final TaskListAdapter owner;


    /**
     * Every pick is dropped; owner is held but never read.
     */
    @Override
    public void onSelect(String s) {
    }

    MakeStateNoopSelect(TaskListAdapter tasklistadapter) {
        owner = tasklistadapter;
    }
}

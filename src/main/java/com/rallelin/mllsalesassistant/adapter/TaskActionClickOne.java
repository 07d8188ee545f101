package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

/**
 * Forwards a task action for this row to the adapter's call helper.
 */
class TaskActionClickOne
        implements android.view.View.OnClickListener {
    final CudanListAdapter owner;

    TaskActionClickOne(CudanListAdapter cudanlistadapter, int i, TaskInfoModle taskinfomodle, String s, TaskListModle tasklistmodle) {
        owner = cudanlistadapter;
        position = i;
        taskInfo = taskinfomodle;
        content = s;
        taskList = tasklistmodle;
    }

    @Override
    public void onClick(View view) {
        // The mobile comes from the detail model and the name from the list model; either being
        // null throws.
        owner.noteCreateListener.onNoteCreate(position, taskInfo.getMobile(), content, taskList.getCustomerName());
    }

    final int position;
    final TaskInfoModle taskInfo;
    final String content;
    final TaskListModle taskList;
}

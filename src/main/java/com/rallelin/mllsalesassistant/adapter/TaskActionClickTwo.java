package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

/**
 * Forwards a task action to the call helper, the same way as TaskActionClickOne.
 */
class TaskActionClickTwo
        implements android.view.View.OnClickListener {
    final CudanListAdapter owner;

    TaskActionClickTwo(CudanListAdapter cudanlistadapter, int i, TaskInfoModle taskinfomodle, String s, TaskListModle tasklistmodle) {
        owner = cudanlistadapter;
        position = i;
        taskInfo = taskinfomodle;
        content = s;
        taskList = tasklistmodle;
    }

    @Override
    public void onClick(View view) {
        // Both models must be non-null when the click happens.
        owner.noteCreateListener.onNoteCreate(position, taskInfo.getMobile(), content, taskList.getCustomerName());
    }

    final int position;
    final TaskInfoModle taskInfo;
    final String content;
    final TaskListModle taskList;
}

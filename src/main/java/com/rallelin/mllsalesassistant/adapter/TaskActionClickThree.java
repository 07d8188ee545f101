package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

/**
 * Forwards a task action to TaskListAdapter's callback.
 */
class TaskActionClickThree
        implements android.view.View.OnClickListener {
    final TaskListAdapter owner;

    TaskActionClickThree(TaskListAdapter tasklistadapter, int i, TaskInfoModle taskinfomodle, String s, TaskListModle tasklistmodle) {
        owner = tasklistadapter;
        position = i;
        taskInfo = taskinfomodle;
        content = s;
        taskList = tasklistmodle;
    }

    @Override
    public void onClick(View view) {
        // Both models must be non-null when clicked.
        owner.callback.onAction(position, taskInfo.getMobile(), content, taskList.getCustomerName());
    }

    final int position;
    final TaskInfoModle taskInfo;
    final String content;
    final TaskListModle taskList;
}

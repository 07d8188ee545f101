/*
 * Holds a row's position, task, content and task list from bind time and, on click, passes them to
 * TaskListAdapter's callback.onAction. The number is read from the task and the customer name from
 * the task list only then, so later changes to those objects are reflected.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

/**
 * TaskListAdapter's note button beside the order time: passes this row's task to the adapter's
 * callback.
 */
class TaskOrderTimeNoteClick
        implements android.view.View.OnClickListener {
    final TaskListAdapter owner;

    TaskOrderTimeNoteClick(TaskListAdapter owner, int position, TaskInfoModle taskInfo, String content, TaskListModle taskList) {
        this.owner = owner;
        this.position = position;
        this.taskInfo = taskInfo;
        this.content = content;
        this.taskList = taskList;
    }

    @Override
    public void onClick(View view) {
        owner.callback.onAction(position, taskInfo.getMobile(), content, taskList.getCustomerName());
    }

    final int position;
    final TaskInfoModle taskInfo;
    final String content;
    final TaskListModle taskList;
}

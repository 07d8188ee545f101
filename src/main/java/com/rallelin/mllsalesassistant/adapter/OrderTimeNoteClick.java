/*
 * Captures one row's position, task, content and task list when the row is bound. On click it
 * forwards them to the adapter's noteCreateListener. The number is read from the task and the
 * customer name from the task list at click time, so later changes to those objects are reflected.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

/**
 * Note icon beside the order (预约到店) time: passes this row's task to the adapter's note-create
 * listener.
 */
class OrderTimeNoteClick
        implements android.view.View.OnClickListener {
    final CudanListAdapter owner;

    OrderTimeNoteClick(CudanListAdapter owner, int position, TaskInfoModle taskInfo, String content, TaskListModle taskList) {
        this.owner = owner;
        this.position = position;
        this.taskInfo = taskInfo;
        this.content = content;
        this.taskList = taskList;
    }

    @Override
    public void onClick(View view) {
        owner.noteCreateListener.onNoteCreate(position, taskInfo.getMobile(), content, taskList.getCustomerName());
    }

    final int position;
    final TaskInfoModle taskInfo;
    final String content;
    final TaskListModle taskList;
}

package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

/**
 * Note icon beside the next call time: passes this row's task to the note-create listener, the
 * same way as OrderTimeNoteClick.
 */
class NextCallNoteClick
        implements android.view.View.OnClickListener {
    final CudanListAdapter owner;

    /**
     * All values are captured at bind time, so a click reports the row as it was bound, even if
     * the list has since changed.
     */
    NextCallNoteClick(CudanListAdapter owner, int position, TaskInfoModle taskInfo, String content, TaskListModle taskList) {
        this.owner = owner;
        this.position = position;
        this.taskInfo = taskInfo;
        this.content = content;
        this.taskList = taskList;
    }

    /**
     * noteCreateListener is read at click time, so it must be set before the first click.
     */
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

/*
 * Toggles one group of the adapter's task list as an accordion: the clicked group flips and all
 * others close. The new state is computed first, then every group is closed and the group at
 * groupIndex is set to it. Finally pendingScroll is cleared and position is refocused.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

import java.util.Iterator;

class TaskGroupToggleClick
        implements android.view.View.OnClickListener {
    final CudanListAdapter owner;

    TaskGroupToggleClick(CudanListAdapter owner, TaskListModle taskList, int groupIndex, int position) {
        this.owner = owner;
        this.taskList = taskList;
        this.groupIndex = groupIndex;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        boolean flag = false;
        if (!taskList.isOpen()) {
            flag = true;
        }
        TaskListModle tasklistmodle;
        // The loop's update clause closes each group right after fetching it, the clicked one
        // included, so its old state must be read beforehand, as flag does.
        for (Iterator iterator = owner.taskList.iterator(); iterator.hasNext(); tasklistmodle.setOpen(false))
            tasklistmodle = (TaskListModle) iterator.next();

        owner.taskList.get(groupIndex).setOpen(flag);
        owner.pendingScroll = false;
        owner.setFocusedIndex(position);
    }

    final TaskListModle taskList;
    final int groupIndex;
    final int position;
}

/*
 * Handles the result of a node request for one task row of TaskListAdapter. On success the task is
 * flagged "1" in callFlagMap; when flag is set, the returned node is also added to makeStateList
 * and the list is redrawn. On failure the message is shown as a toast.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.widget.Toast;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

import java.util.List;

class TaskNodeCallback
        implements com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskNodeCallback {
    final TaskListAdapter owner;

    @Override
    public void onSuccess(List<String> list, boolean flag, TaskNodeInfoModle tasknodeinfomodle) {
        // The flag is set on every success, whether or not a new state node is added.
        owner.callFlagMap.put(taskList.getTaskId(), "1");
        if (flag) {
            owner.makeStateList.add(tasknodeinfomodle);
            owner.self.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String s) {
        Toast.makeText(owner.activity, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * The row this result belongs to; its task id is the key into callFlagMap.
     */
    final TaskListModle taskList;

    TaskNodeCallback(TaskListAdapter tasklistadapter, TaskListModle tasklistmodle) {
        owner = tasklistadapter;
        taskList = tasklistmodle;
    }
}

/*
 * Receives the list of task list models on success, or a failure message when loading fails.
 */
package com.rallelin.mllsalesassistant.contentprovider.task.callback;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

import java.util.List;

/**
 * 获取任务列表的回调
 */
public interface TaskListCallback {

    void onSuccess(List<TaskListModle> data);

    void onFailure(String failure);

}

/*
 * Receives a single task detail model on success, or a failure message string otherwise.
 */
package com.rallelin.mllsalesassistant.contentprovider.task.callback;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;

/**
 * 新任务详情
 */
public interface TaskInfoCallback {
    void onSuccess(TaskInfoModle data);

    void onFailure(String msg);
}

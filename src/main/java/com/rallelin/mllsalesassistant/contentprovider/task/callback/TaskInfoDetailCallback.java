/*
 * Receives one task detail model, the same type TaskInfoCallback gets, or a failure message.
 */
package com.rallelin.mllsalesassistant.contentprovider.task.callback;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;

/**
 * 获取任务详细的回调
 */
public interface TaskInfoDetailCallback {
    void onSuccess(TaskInfoModle modle);

    void onFailure(String failure);
}

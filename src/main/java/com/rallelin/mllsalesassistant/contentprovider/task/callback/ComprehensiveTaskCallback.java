/*
 * Receives the outcome of a comprehensive task list load: either the list of task models or a
 * failure message.
 */
package com.rallelin.mllsalesassistant.contentprovider.task.callback;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskComprehensiveModle;

import java.util.List;

/**
 * 获取综合任务list的回调
 */
public interface ComprehensiveTaskCallback {

    void onSuccess(List<TaskComprehensiveModle> data);

    void onFailure(String failure);

}

/*
 * Reports success with the TaskInfoModle given at construction rather than anything parsed from
 * the response, so a successful request only confirms the caller's own data; failures still pass
 * the error text through.
 */
package com.rallelin.mllsalesassistant.contentprovider.task;

import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskInfoDetailCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;

/*
 请求成功后返回传入的任务信息
  */
class TaskInfoFallbackHandler implements ResultCallback{

    final TaskProvider taskProvider;
    final TaskInfoDetailCallback callback;
    final TaskInfoModle taskInfo;

    TaskInfoFallbackHandler(TaskProvider taskProvider, TaskInfoDetailCallback callback, TaskInfoModle taskInfo) {
        this.taskProvider = taskProvider;
        this.callback = callback;
        this.taskInfo = taskInfo;
    }

    /**
     * The body is ignored entirely.
     */
    @Override public void onResult(String body) {
        callback.onSuccess(taskInfo);
    }

    @Override public void onError(String relustInfo) {
        callback.onFailure(relustInfo);
    }

}

/*
 * Receives a task's node names as strings together with a contract flag and a node info model, or
 * a failure message.
 */
package com.rallelin.mllsalesassistant.contentprovider.task.callback;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

import java.util.List;

/**
 * 新任务查询所有节点的回调
 */
public interface TaskNodeCallback {

    void onSuccess(List<String> data, boolean isContract, TaskNodeInfoModle infoModle);

    void onFailure(String failure);

}

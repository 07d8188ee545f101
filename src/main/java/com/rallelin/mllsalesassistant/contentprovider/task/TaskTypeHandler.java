/*
 * Turns the task-count reply into a list of TaskComprehensiveModle for a
 * ComprehensiveTaskCallback. Each element of "tasknum" gives one model with name, count and id,
 * and errors are passed to the callback's onFailure.
 */
package com.rallelin.mllsalesassistant.contentprovider.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.ComprehensiveTaskCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskComprehensiveModle;

import java.util.ArrayList;
import java.util.List;

class TaskTypeHandler implements ResultCallback {
    final ComprehensiveTaskCallback callback;
    final TaskProvider provider;

    TaskTypeHandler(TaskProvider provider, ComprehensiveTaskCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onResult(String response) {
        JSONArray taskArray = JSON.parseObject(response).getJSONArray("tasknum");
        List<TaskComprehensiveModle> taskList = new ArrayList<>();
        // A missing or empty "tasknum" array is not an error: onSuccess receives an empty list.
        if (!(taskArray == null || taskArray.isEmpty())) {
            int size = taskArray.size();
            for (int i = 0; i < size; i++) {
                // A bad element is skipped, unlike in the notice list where it is kept, and the
                // loop moves on.
                try {
                    JSONObject taskObject = taskArray.getJSONObject(i);
                    TaskComprehensiveModle comprehensive = new TaskComprehensiveModle();
                    comprehensive.setName(taskObject.getString("name"));
                    // getIntValue gives 0 for a missing key, so {"name":"X"} becomes a model with
                    // count 0 and id 0.
                    comprehensive.setNumber(taskObject.getIntValue("num"));
                    comprehensive.setId(taskObject.getIntValue("id"));
                    taskList.add(comprehensive);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.callback.onSuccess(taskList);
    }

    @Override
    public void onError(String error) {
        this.callback.onFailure(error);
    }
}

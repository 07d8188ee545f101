/*
 * Converts the task_list array of a response into TaskListModle entries, one per task in response
 * order, and returns them through a TaskListCallback; error text is forwarded unchanged.
 */
package com.rallelin.mllsalesassistant.contentprovider.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskListCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;

import java.util.ArrayList;
import java.util.List;

/*
 任务列表结果返回
  */
class TaskListHandler implements ResultCallback{

    final TaskProvider taskProvider;
    final TaskListCallback callback;

    TaskListHandler(TaskProvider taskProvider, TaskListCallback callback) {
        this.taskProvider = taskProvider;
        this.callback = callback;
    }

    @Override public void onResult(String body) {

        JSONObject json = JSONObject.parseObject(body);
        // The body must parse and contain task_list; an empty array yields an empty list passed to
        // onSuccess.
        JSONArray taskJson = json.getJSONArray("task_list");

        List<TaskListModle> tasks = new ArrayList<>();
        for (int i = 0,imax = taskJson.size();i < imax;i++) {
            JSONObject task = taskJson.getJSONObject(i);
            TaskListModle taskModle = new TaskListModle();
            // MOBILE fills both the customer id and the customer mobile, so the two always hold
            // the same string.
            taskModle.setCustomerId(task.getString("MOBILE"));
            taskModle.setCustomerMobile(task.getString("MOBILE"));
            taskModle.setCustomerName(task.getString("NAME"));
            // END_TIME is stored as the rule time and START_TIME as the start time; both stay
            // strings as received.
            taskModle.setRuleTime(task.getString("END_TIME"));
            taskModle.setStartTime(task.getString("START_TIME"));
            taskModle.setTaskId(task.getString("TASK_ID"));
            tasks.add(taskModle);
        }
        callback.onSuccess(tasks);
    }

    @Override public void onError(String relustInfo) {
        callback.onFailure(relustInfo);
    }

}

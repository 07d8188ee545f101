/*
 * Parses a response whose task_list is an object, not an array, into one TaskToShopNoOrderModle
 * holding two node lists: nosingle entries go to the no-order list and lostsingle entries to the
 * lost-order list. The finished model is then handed to a TaskNoOrderCallback, and errors pass
 * their text to onFailure.
 */
package com.rallelin.mllsalesassistant.contentprovider.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskNoOrderCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskToShopNoOrderModle;

class TaskNoOrderHandler implements ResultCallback{

    final TaskProvider taskProvider;
    final TaskNoOrderCallback callback;

    TaskNoOrderHandler(TaskProvider taskProvider, TaskNoOrderCallback callback) {
        this.taskProvider = taskProvider;
        this.callback = callback;
    }

    @Override public void onResult(String body) {

        JSONObject json = JSONObject.parseObject(body);
        JSONObject task_list = json.getJSONObject("task_list");
        // Both arrays are required; if either key is missing, the loop over it throws before
        // onSuccess is reached.
        JSONArray noOrderJson = task_list.getJSONArray("nosingle");
        JSONArray lostOrderJson = task_list.getJSONArray("lostsingle");

        TaskToShopNoOrderModle modle = new TaskToShopNoOrderModle();
        for (int i = 0, imax = noOrderJson.size(); i < imax; i++) {
            JSONObject noOrderValue = noOrderJson.getJSONObject(i);
            TaskNodeInfoModle noOrder = new TaskNodeInfoModle();
            noOrder.setName(noOrderValue.getString("reason"));
            // getIntValue yields a primitive, so a missing count_num becomes 0 rather than null;
            // for example {"reason":"x","value":"1"} gives a node with number 0.
            noOrder.setNumber(noOrderValue.getIntValue("count_num"));
            noOrder.setValue(noOrderValue.getString("value"));
            modle.getNoOrder().add(noOrder);
        }

        // The same reason, count_num and value mapping as above is applied to the lost entries.
        for (int i = 0, imax = lostOrderJson.size(); i < imax; i++) {
            JSONObject lostOrderValue = lostOrderJson.getJSONObject(i);
            TaskNodeInfoModle lostOrder = new TaskNodeInfoModle();
            lostOrder.setName(lostOrderValue.getString("reason"));
            lostOrder.setNumber(lostOrderValue.getIntValue("count_num"));
            lostOrder.setValue(lostOrderValue.getString("value"));
            modle.getLostOrder().add(lostOrder);
        }

        callback.onSuccess(modle);
    }

    @Override public void onError(String relustInfo) {
        callback.onFailure(relustInfo);
    }

}

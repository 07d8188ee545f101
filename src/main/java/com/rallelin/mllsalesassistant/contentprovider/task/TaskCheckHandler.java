/*
 * Reads a check response into three results for a TaskNodeCallback: the info string of every
 * result entry in order, a pay flag, and an optional field node.
 */
package com.rallelin.mllsalesassistant.contentprovider.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskNodeCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

import java.util.ArrayList;
import java.util.List;

class TaskCheckHandler implements ResultCallback{

    final TaskProvider taskProvider;
    final TaskNodeCallback callback;

    TaskCheckHandler(TaskProvider taskProvider, TaskNodeCallback callback) {
        this.taskProvider = taskProvider;
        this.callback = callback;
    }

    @Override public void onResult(String body) {
        JSONObject json = JSONObject.parseObject(body);
        // The result array is required; a body without it fails before any callback runs.
        JSONArray resultJson = json.getJSONArray("result");

        List<String> result = new ArrayList<>();
        for (int i = 0, imax = resultJson.size(); i < imax; i++) {
            JSONObject resulttemp = resultJson.getJSONObject(i);
            result.add(resulttemp.getString("info"));
        }
        // The flag defaults to false; if show_already_pay is absent the returned Boolean is null,
        // unboxing it throws, and the catch keeps false.
        boolean isPayOrder = false;
        try {
            isPayOrder = json.getBoolean("show_already_pay");
        }catch (Exception e){
            e.printStackTrace();
        }

        // When field is missing, fieldJson is null, the getString call throws, and taskNodeInfo is
        // passed on as null, so callers must accept a null node.
        TaskNodeInfoModle taskNodeInfo = null;
        try {
            JSONObject fieldJson = json.getJSONObject("field");
            taskNodeInfo = new TaskNodeInfoModle(fieldJson.getString("text"),"",fieldJson.getString("value"),0);
        }catch (Exception e){
            e.printStackTrace();
        }
        callback.onSuccess(result,isPayOrder,taskNodeInfo);
    }

    @Override public void onError(String relustInfo) {
        callback.onFailure(relustInfo);
    }

}

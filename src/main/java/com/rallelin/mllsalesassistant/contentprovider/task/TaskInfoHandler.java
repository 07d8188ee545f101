/*
 * Builds one TaskInfoModle from a task detail response and returns it through a TaskInfoCallback.
 * Fixed top-level keys fill the id, mobile, type and receiver, an optional order_info array fills
 * the order nodes, and the fields array is dispatched by display name, with contact, call state
 * and gift fields parsed by the TaskProvider passed in at construction.
 */
package com.rallelin.mllsalesassistant.contentprovider.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskInfoCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

class TaskInfoHandler implements ResultCallback{

    final TaskProvider taskProvider;
    final TaskInfoCallback callback;

    TaskInfoHandler(TaskProvider taskProvider, TaskInfoCallback callback) {
        this.taskProvider = taskProvider;
        this.callback = callback;
    }

    @Override public void onResult(String body) {
        JSONObject json = JSONObject.parseObject(body);
        TaskInfoModle taskInfo = new TaskInfoModle();
        taskInfo.setTaskId(new TaskNodeInfoModle("task_id","",json.getString("task_id"),0));
        // The customer id node takes its value from the mobile key, the same value stored as the
        // plain mobile string on the next line.
        taskInfo.setCustomerId(new TaskNodeInfoModle("mobile","",json.getString("mobile"),0));
        taskInfo.setMobile(json.getString("mobile"));
        taskInfo.setTaskTypeId(json.getString("task_type_id"));
        taskInfo.setReceiveOrderUser(json.getString("receive_user"));
        // Only a label is set for the task name; no value from the response is read into it.
        taskInfo.setTaskName(new TaskNodeInfoModle("task_type_name",""));

        try {
            // If order_info is absent the array is null and size() throws, so the order list stays
            // empty; if a later entry fails, the nodes added before it are kept.
            JSONArray orderInfoArray = json.getJSONArray("order_info");
            for (int i = 0,imax = orderInfoArray.size();i < imax;i++){
                JSONObject orderInfo = orderInfoArray.getJSONObject(i);
                taskInfo.getOrderInfo().add(new TaskNodeInfoModle(orderInfo.getString("text"),"",orderInfo.getString("value"),0));
            }
        } catch (Exception e){
            // 订单信息可缺省，解析失败时忽略
        }
        // Unlike order_info, fields is required; matching is by exact display name, entries with
        // any other name are skipped, and a repeated 所属体验馆 or 备注 entry replaces the node set by
        // the earlier one.
        JSONArray fields = json.getJSONArray("fields");
        for (int i = 0, imax = fields.size(); i < imax; i++) {
            JSONObject field = fields.getJSONObject(i);
            String displayName = field.getString("displayName");
            String fieldId = field.getString("taskFieldId");
            String value = field.getString("value");

            if ("所属体验馆".equals(displayName)) {
                TaskNodeInfoModle taskNode = new TaskNodeInfoModle(displayName,fieldId);
                taskNode.setValue(value);
                // Nullable is true only for the string "1"; any other value, or a missing key,
                // gives false.
                taskNode.setNullable("1".equals(field.getString("nullable")));
                taskInfo.setExprId(taskNode);

            } else if ("备注".equals(displayName)) {
                TaskNodeInfoModle taskNode = new TaskNodeInfoModle(displayName,fieldId);
                taskNode.setValue(value);
                taskNode.setNullable("1".equals(field.getString("nullable")));
                taskInfo.setRemark(taskNode);

            } else if ("联系方式".equals(displayName)) {
                TaskProvider.applyContactInfo(taskProvider, field, taskInfo);

            } else if ("拨打状态".equals(displayName)) {
                taskProvider.parseMakeState(field,taskInfo);

            } else if ("礼品".equals(displayName)) {
                taskProvider.parseGiftState(field,taskInfo);
            }

        }

        callback.onSuccess(taskInfo);
    }

    @Override public void onError(String relustInfo) {
        callback.onFailure(relustInfo);
    }

}

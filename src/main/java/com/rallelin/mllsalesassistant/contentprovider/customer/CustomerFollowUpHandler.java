/*
 * Turns the JSON reply for one customer's follow-up detail into a CustomerFollowUpModle and passes
 * it to the listener given at construction. CustomerProvider creates one handler for each request
 * and gives it to the API as its ResultCallback, so onResult or onError is the only way a result
 * reaches the listener. The current task, the shop invitation and the task array are each read in
 * their own try block. If one of these sections is missing or malformed, its stack trace is
 * printed and the section is skipped, while the rest of the model is still delivered.
 */
package com.rallelin.mllsalesassistant.contentprovider.customer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.customer.listener.CustomerFollowUpListener;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerFollowUpModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

class CustomerFollowUpHandler implements ResultCallback {

    final CustomerProvider provider;

    final CustomerFollowUpListener listener;

    /**
     * Phone number the query was made with. It is copied into the model because none of the parsed
     * reply fields set it.
     */
    final String mobile;

    CustomerFollowUpHandler(CustomerProvider provider, CustomerFollowUpListener listener, String mobile) {
        this.provider = provider;
        this.listener = listener;
        this.mobile = mobile;
    }

    @Override
    public void onResult(String data) {
        JSONObject jsonObject = JSONObject.parseObject(data);

        // A null parse result reaches the listener as a null model, so implementations of
        // onFollowUpLoaded must accept null.
        if (jsonObject == null) {
            listener.onFollowUpLoaded(null);
            return;
        }
        CustomerFollowUpModle customerFollowUpModle = new CustomerFollowUpModle();
        customerFollowUpModle.setName(jsonObject.getString("customer_name"));
        customerFollowUpModle.setCreateDate(jsonObject.getString("created_time"));
        customerFollowUpModle.setSrcType(jsonObject.getString("type_value"));
        customerFollowUpModle.setTaskNum(jsonObject.getString("task_num"));
        customerFollowUpModle.setCurrentTask(jsonObject.getString("current_task"));
        customerFollowUpModle.setCurrentState(jsonObject.getString("current_status"));
        customerFollowUpModle.setMobile(mobile);
        // If current_task_info is absent or not an object, the exception is caught below and the
        // model gets no second task. The other sections still run. The empty second argument of
        // each TaskNodeInfoModle is the same for every task built in this handler.
        try {
            JSONObject oneTask = jsonObject.getJSONObject("current_task_info");
            TaskInfoModle currentTask = new TaskInfoModle();
            currentTask.setTaskName(new TaskNodeInfoModle(oneTask.getString("task_type_name"), ""));
            currentTask.setRemark(new TaskNodeInfoModle(oneTask.getString("note"), ""));
            currentTask.setTaskTime(new TaskNodeInfoModle(oneTask.getString("last_updated_tx_stamp"), ""));
            customerFollowUpModle.setTwoTask(currentTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shop_invitation section fills the first task slot and is read independently of the
        // current task above.
        try {
            JSONObject jsonInvite = jsonObject.getJSONObject("shop_invitation");
            TaskInfoModle shopInvite = new TaskInfoModle();
            shopInvite.setTaskName(new TaskNodeInfoModle(jsonInvite.getString("task_type_name"), ""));
            shopInvite.setRemark(new TaskNodeInfoModle(jsonInvite.getString("note"), ""));
            shopInvite.setTaskTime(new TaskNodeInfoModle(jsonInvite.getString("last_updated_tx_stamp"), ""));
            customerFollowUpModle.setFristTask(shopInvite);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each element of the task array becomes one entry in getTasks(), in array order. If
        // element 1 of three fails, element 0 stays added and elements 1 and 2 are dropped,
        // because the catch ends the whole loop.
        try {
            JSONArray tasks = jsonObject.getJSONArray("task");
            int tasksLength = tasks.size();
            JSONObject oneTask;
            TaskInfoModle modle;
            for (int j = 0; j < tasksLength; j++) {
                oneTask = tasks.getJSONObject(j);
                modle = new TaskInfoModle();
                modle.setTaskName(new TaskNodeInfoModle(oneTask.getString("task_type_name"), ""));
                modle.setRemark(new TaskNodeInfoModle(oneTask.getString("note"), ""));
                modle.setTaskTime(new TaskNodeInfoModle(oneTask.getString("last_updated_tx_stamp"), ""));
                customerFollowUpModle.getTasks().add(modle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is read outside the try blocks, so it is set even when every task section failed.
        customerFollowUpModle.setMllcid(jsonObject.getString("mll_cid"));

        listener.onFollowUpLoaded(customerFollowUpModle);

    }

    @Override
    public void onError(String msg) {
        listener.onError(msg);
    }
}

/*
 * Turns a response body holding a task_list array into customer order models and hands them to a
 * CustomerOrderCallback, while request failures pass the error text straight to onFailure. Each
 * task entry yields one model, and each entry in its orderInfo array becomes a string map added to
 * that model's order list, so both levels keep the order of the response.
 */
package com.rallelin.mllsalesassistant.contentprovider.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerOrderInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.CustomerOrderCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CustomerOrderHandler implements ResultCallback{

    final TaskProvider taskProvider;
    final CustomerOrderCallback callback;

    CustomerOrderHandler(TaskProvider taskProvider, CustomerOrderCallback callback) {
        this.taskProvider = taskProvider;
        this.callback = callback;
    }

    /**
     * Parsing is not guarded here, so the body must be JSON with task_list present and every task
     * must carry an orderInfo array; an exception thrown while parsing reaches the caller and
     * neither callback method runs.
     */
    @Override public void onResult(String body) {

        JSONObject json = JSONObject.parseObject(body);
        JSONArray taskJson = json.getJSONArray("task_list");

        List<CustomerOrderInfoModle> cusSurveys = new ArrayList<>();
        for (int i = 0,imax = taskJson.size();i < imax;i++) {
            JSONObject task = taskJson.getJSONObject(i);
            CustomerOrderInfoModle cusSurveyModle = new CustomerOrderInfoModle();
            cusSurveyModle.setMobile(task.getString("MOBILE"));
            cusSurveyModle.setCreateDate(task.getString("TIME"));
            cusSurveyModle.setSex(task.getString("GENDER"));
            cusSurveyModle.setName(task.getString("NAME"));

            JSONArray orderArray = task.getJSONArray("orderInfo");
            for (int j = 0, jmax = orderArray.size(); j < jmax; j++) {
                JSONObject task1 = orderArray.getJSONObject(j);
                // A fresh map per order keeps the four strings of one order together; a key
                // missing from the order JSON is stored with a null value.
                Map<String,String> map = new HashMap<>();
                map.put("order_sn",task1.getString("order_sn"));
                map.put("order_status",task1.getString("order_status"));
                map.put("pay_status",task1.getString("pay_status"));
                map.put("shipping_status",task1.getString("shipping_status"));
                cusSurveyModle.getOrderInfo().add(map);
            }
            cusSurveys.add(cusSurveyModle);
        }
        callback.onSuccess(cusSurveys);
    }

    @Override public void onError(String relustInfo) {
        callback.onFailure(relustInfo);
    }

}

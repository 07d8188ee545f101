/*
 * Maps a task_list response into a list of customer survey models and reports it through a
 * CustomerSurveyListener, or forwards the error text on failure.
 */
package com.rallelin.mllsalesassistant.contentprovider.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.customer.listener.CustomerSurveyListener;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;

import java.util.ArrayList;
import java.util.List;

class CustomerSurveyHandler implements ResultCallback{

    final TaskProvider taskProvider;
    final CustomerSurveyListener callback;

    CustomerSurveyHandler(TaskProvider taskProvider, CustomerSurveyListener callback) {
        this.taskProvider = taskProvider;
        this.callback = callback;
    }

    /**
     * Keys here are lowercase, unlike the uppercase keys read by the order handler, and the mobile
     * number is read from "mobie" exactly as spelled, so the response must use that key.
     */
    @Override public void onResult(String body) {
        JSONObject json = JSONObject.parseObject(body);
        JSONArray taskJson = json.getJSONArray("task_list");

        List<CustomerSurveyModle> cusSurveys = new ArrayList<>();
        for (int i = 0,imax = taskJson.size();i < imax;i++) {
            JSONObject task = taskJson.getJSONObject(i);
            CustomerSurveyModle cusSurveyModle = new CustomerSurveyModle();
            cusSurveyModle.setMobile(task.getString("mobie"));
            cusSurveyModle.setName(task.getString("name"));
            cusSurveyModle.setSex(task.getString("gender"));
            cusSurveyModle.setCreateDate(task.getString("time"));
            cusSurveys.add(cusSurveyModle);
        }
        // Only the list is supplied; the other two listener arguments are always passed as null.
        callback.onSurveyLoaded(cusSurveys,null,null);
    }

    @Override public void onError(String relustInfo) {
        callback.onError(relustInfo);
    }

}

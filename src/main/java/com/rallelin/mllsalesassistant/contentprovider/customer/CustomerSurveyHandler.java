/*
 * Parses the customer-search reply into a list of CustomerSurveyModle plus two maps, and passes
 * all three to the listener in a single onSurveyLoaded call. The list is built from the
 * customer_list array. The maps are parsed from the string values of flag and task_type. Errors
 * from the API are forwarded to the listener unchanged.
 */
package com.rallelin.mllsalesassistant.contentprovider.customer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.customer.listener.CustomerSurveyListener;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CustomerSurveyHandler implements ResultCallback {

    final CustomerProvider provider;

    final CustomerSurveyListener listener;

    CustomerSurveyHandler(CustomerProvider provider, CustomerSurveyListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onResult(String data) {
        JSONObject jsonData = JSONObject.parseObject(data);

        JSONArray jsonArray = jsonData.getJSONArray("customer_list");
        // The listener receives this empty list, not null, when customer_list is missing or empty.
        List<CustomerSurveyModle> list = new ArrayList<CustomerSurveyModle>();
        if (jsonArray != null && !jsonArray.isEmpty()) {
            int length = jsonArray.size();
            JSONObject obj;
            CustomerSurveyModle modle;
            for (int i = 0; i < length; i++) {
                obj = jsonArray.getJSONObject(i);
                modle = new CustomerSurveyModle();
                modle.setName(obj.getString("CUSTOMER_NAME"));
                modle.setCreateDate(obj.getString("time"));
                modle.setMobile(obj.getString("MOBILE"));
                modle.setSex(obj.getString("GENDER"));
                // getIntValue yields 0 for an absent count, so a missing InvitNum, orderNUM or
                // to_shopNUM reads as zero.
                modle.setInvitationNumber(obj.getIntValue("InvitNum"));
                modle.setOrderNumber(obj.getIntValue("orderNUM"));
                modle.setReceptionNumber(obj.getIntValue("to_shopNUM"));
                list.add(modle);
            }
        }

        // flag and task_type are each read as a string and then parsed on their own into the state
        // and type maps that go to the listener.
        Map<Integer, String> taskStateMap = JSON.parseObject(jsonData.getString("flag"), Map.class);
        Map<Integer, String> taskTypeMap = JSONObject.parseObject(jsonData.getString("task_type"), Map.class);
        listener.onSurveyLoaded(list, taskStateMap, taskTypeMap);
    }

    @Override
    public void onError(String msg) {
        listener.onError(msg);
    }

}

/*
 * Callback for a customer search: onSurveyLoaded receives a list that is never null together with
 * the state and type maps, or onError receives the API's message.
 */
package com.rallelin.mllsalesassistant.contentprovider.customer.listener;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;

import java.util.List;
import java.util.Map;

public interface CustomerSurveyListener {

    void onError(String msg);

    void onSurveyLoaded(List<CustomerSurveyModle> surveyList, Map<Integer, String> taskStateMap, Map<Integer, String> taskTypeMap);

}

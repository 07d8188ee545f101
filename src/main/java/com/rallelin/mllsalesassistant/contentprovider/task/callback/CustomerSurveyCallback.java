/*
 * Receives the outcome of a customer activity survey load: either the list of survey models or a
 * failure message.
 */
package com.rallelin.mllsalesassistant.contentprovider.task.callback;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;

import java.util.List;

/**
 * 获取客户活动调查的回调
 */
public interface CustomerSurveyCallback {

    void onSuccess(List<CustomerSurveyModle> data);

    void onFailure(String failure);

}

/*
 * Receives the outcome of a customer signed-order load: either the list of order models or a
 * failure message.
 */
package com.rallelin.mllsalesassistant.contentprovider.task.callback;

import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerOrderInfoModle;

import java.util.List;

/**
 * 获取客户签单的回调
 */
public interface CustomerOrderCallback {

    void onSuccess(List<CustomerOrderInfoModle> data);

    void onFailure(String failure);

}

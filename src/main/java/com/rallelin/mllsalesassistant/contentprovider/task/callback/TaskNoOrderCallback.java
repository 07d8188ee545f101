/*
 * Receives one model holding both the no-order and the lost customer lists, or a failure message.
 */
package com.rallelin.mllsalesassistant.contentprovider.task.callback;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskToShopNoOrderModle;

/**
 * 获取经过查询的无订单、流失用户的回调
 */
public interface TaskNoOrderCallback {
    void onSuccess(TaskToShopNoOrderModle modle);

    void onFailure(String failure);
}

/*
 * Groups customers found for a store visit into two lists of node models, those without orders and
 * those lost. Both lists start empty, and the getters return the stored lists themselves.
 */
package com.rallelin.mllsalesassistant.contentprovider.task.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 到店提取无单客户信息,分为无单、流失客户
 */
public class TaskToShopNoOrderModle extends BaseModle {
    private List<TaskNodeInfoModle> noOrder = new ArrayList<>();        //无单客户信息
    private List<TaskNodeInfoModle> lostOrder = new ArrayList<>();        //流失客户

    public List<TaskNodeInfoModle> getNoOrder() {
        return noOrder;
    }

    /**
     * Stores the given list by reference, and a null argument is kept as is.
     */
    public void setNoOrder(List<TaskNodeInfoModle> noOrder) {
        this.noOrder = noOrder;
    }

    public List<TaskNodeInfoModle> getLostOrder() {
        return lostOrder;
    }

    public void setLostOrder(List<TaskNodeInfoModle> lostOrder) {
        this.lostOrder = lostOrder;
    }
}

/*
 * Holds the detail of one task as node models. Single nodes cover id, name, time, source,
 * customer, experience code and remark, and lists cover contact records, production states, gifts
 * and orders. Three plain strings carry the receiver, the receiver's phone and the task type id.
 * The list fields start as empty ArrayLists, so their getters return a non-null list until a
 * setter replaces it. Every setter stores the given reference as is, so passing null makes the
 * matching getter return null.
 */
package com.rallelin.mllsalesassistant.contentprovider.task.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

import java.util.ArrayList;

/**
 * 任务详情属性
 */
public class TaskInfoModle extends BaseModle {
    /**
     * Single-node fields start as null, and getters return null until the matching setter has run,
     * so callers must check before reading them.
     */
    private TaskNodeInfoModle taskId;        //任务编号
    private TaskNodeInfoModle taskName;        //任务名称
    private TaskNodeInfoModle taskTime;        //任务时间
    private TaskNodeInfoModle taskSrcType;        //任务来源
    private TaskNodeInfoModle customerId;        //客户id
    private TaskNodeInfoModle exprId;        //体验码
    private ArrayList<TaskNodeInfoModle> contactInfo = new ArrayList<>();    //联络信息
    private ArrayList<TaskNodeInfoModle> makeState = new ArrayList<>();    //制单状态
    private ArrayList<TaskNodeInfoModle> gift = new ArrayList<>();        //任务赠品信息
    private ArrayList<TaskNodeInfoModle> orderInfo = new ArrayList<>(); //订单列表
    private TaskNodeInfoModle remark;            //备注

    private String receiveOrderUser;    //任务接收方 *
    private String mobile;                //接收方电话
    private String taskTypeId;            //任务类型id

    public TaskNodeInfoModle getTaskId() {
        return taskId;
    }

    public void setTaskId(TaskNodeInfoModle taskId) {
        this.taskId = taskId;
    }

    public TaskNodeInfoModle getTaskName() {
        return taskName;
    }

    public void setTaskName(TaskNodeInfoModle taskName) {
        this.taskName = taskName;
    }

    public TaskNodeInfoModle getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(TaskNodeInfoModle taskTime) {
        this.taskTime = taskTime;
    }

    public TaskNodeInfoModle getTaskSrcType() {
        return taskSrcType;
    }

    public void setTaskSrcType(TaskNodeInfoModle taskSrcType) {
        this.taskSrcType = taskSrcType;
    }

    public TaskNodeInfoModle getCustomerId() {
        return customerId;
    }

    public void setCustomerId(TaskNodeInfoModle customerId) {
        this.customerId = customerId;
    }

    public TaskNodeInfoModle getExprId() {
        return exprId;
    }

    public void setExprId(TaskNodeInfoModle exprId) {
        this.exprId = exprId;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or clearing the result
     * changes this model directly.
     */
    public ArrayList<TaskNodeInfoModle> getContactInfo() {
        return contactInfo;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getContactInfo.
     */
    public void setContactInfo(ArrayList<TaskNodeInfoModle> contactInfo) {
        this.contactInfo = contactInfo;
    }

    public ArrayList<TaskNodeInfoModle> getMakeState() {
        return makeState;
    }

    public void setMakeState(ArrayList<TaskNodeInfoModle> makeState) {
        this.makeState = makeState;
    }

    public ArrayList<TaskNodeInfoModle> getGift() {
        return gift;
    }

    public void setGift(ArrayList<TaskNodeInfoModle> gift) {
        this.gift = gift;
    }

    public TaskNodeInfoModle getRemark() {
        return remark;
    }

    public void setRemark(TaskNodeInfoModle remark) {
        this.remark = remark;
    }

    public String getReceiveOrderUser() {
        return receiveOrderUser;
    }

    public void setReceiveOrderUser(String receiveOrderUser) {
        this.receiveOrderUser = receiveOrderUser;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    /**
     * Like the other list getters, returns the live list, which is empty until orders are added or
     * setOrderInfo replaces it.
     */
    public ArrayList<TaskNodeInfoModle> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(ArrayList<TaskNodeInfoModle> orderInfo) {
        this.orderInfo = orderInfo;
    }

}

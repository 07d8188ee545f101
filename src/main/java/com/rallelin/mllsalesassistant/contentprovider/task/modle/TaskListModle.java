/*
 * One task row: task and customer identifiers, customer contact, two times kept as text, and an
 * open flag that defaults to false.
 */
package com.rallelin.mllsalesassistant.contentprovider.task.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

/**
 * 任务列表中的一条任务
 */
public class TaskListModle extends BaseModle {
    private String taskId;    //任务编号
    private String customerId;    //客户编号
    private String customerName;    //客户姓名
    private String customerMobile;    //客户手机号
    /**
     * startTime and ruleTime are strings, and nothing checks that the start comes first. Comparing
     * them as text only works for a fixed, zero-padded format.
     */
    private String startTime;    //开始时间
    private String ruleTime;    //截止时间
    /**
     * Changed only through setOpen, so each new row starts with open false.
     */
    private boolean open;    //是否展开

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getRuleTime() {
        return ruleTime;
    }

    public void setRuleTime(String ruleTime) {
        this.ruleTime = ruleTime;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}

/*
 * Carries one customer's follow-up view: contact fields, a task count and a state kept as strings,
 * two single tasks held apart from the full task list, and a store customer id. The tasks list is
 * created once and exposed only through its getter, so callers fill it in place.
 */
package com.rallelin.mllsalesassistant.contentprovider.customer.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户跟进详情
 */
public class CustomerFollowUpModle extends BaseModle {
    private String name;    //姓名
    private String mobile;    //手机号
    private String createDate;    //创建时间
    private String srcType;    //来源类型
    /**
     * This is kept as a String, so a numeric count must be parsed by the reader and may be null.
     */
    private String taskNum;    //任务数
    private String currentTask;    //当前任务
    private String currentState;    //当前状态
    /**
     * fristTask and twoTask are separate references, and nothing in this class ties them to
     * entries of tasks.
     */
    private TaskInfoModle fristTask;    //到店邀约
    private TaskInfoModle twoTask;    //当前任务
    /**
     * Starts empty rather than null and has no setter, so callers add to the very list that
     * getTasks returns.
     */
    private List<TaskInfoModle> tasks = new ArrayList<TaskInfoModle>();    //全部任务
    private String mllcid;    //客户商城编号

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(String currentTask) {
        this.currentTask = currentTask;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public TaskInfoModle getFristTask() {
        return fristTask;
    }

    public void setFristTask(TaskInfoModle fristTask) {
        this.fristTask = fristTask;
    }

    public TaskInfoModle getTwoTask() {
        return twoTask;
    }

    public void setTwoTask(TaskInfoModle twoTask) {
        this.twoTask = twoTask;
    }

    public List<TaskInfoModle> getTasks() {
        return tasks;
    }

    public void setMllcid(String mllcid) {
        this.mllcid = mllcid;
    }
}

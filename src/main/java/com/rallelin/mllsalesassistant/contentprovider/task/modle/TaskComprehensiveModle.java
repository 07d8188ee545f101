/*
 * One task type with its count and share. number and percent are stored separately, so changing
 * number does not recompute percent.
 */
package com.rallelin.mllsalesassistant.contentprovider.task.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

/**
 * 任务类型及数量（首页）
 */
public class TaskComprehensiveModle extends BaseModle {
    private int id;    //任务类型编号
    private String name;    //名称
    private int number;    //数量
    /**
     * Stored as given; this class does not fix whether it holds a fraction such as 0.25 or a
     * percentage such as 25.
     */
    private float percent;    //占比

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}

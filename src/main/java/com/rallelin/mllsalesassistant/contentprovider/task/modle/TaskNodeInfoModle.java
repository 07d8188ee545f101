/*
 * Builds a tree of form nodes, each with a label, a field id and a value, plus two child lists:
 * dataSource for choices and subNode for nested fields. Both lists start empty, have no setters
 * and are filled in place. fieldId has no setter either, so it is fixed by the constructor.
 */
package com.rallelin.mllsalesassistant.contentprovider.task.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务表单中的一个节点：显示名称、字段编号和取值，可带子字段和可选项
 */
public class TaskNodeInfoModle extends BaseModle {
    private String name;        //显示名称
    private String fieldId;        //字段编号(taskFieldId)
    private String value;        //取值
    /**
     * A boxed Integer, so null means no number; the no-argument and two-argument constructors
     * leave it null.
     */
    private Integer number;        //数量
    /**
     * check and nullable default to false, and no constructor sets them.
     */
    private boolean check;        //是否选中
    private boolean nullable;        //是否可为空
    private List<TaskNodeInfoModle> dataSource = new ArrayList<>();        //可选项
    private List<TaskNodeInfoModle> subNode = new ArrayList<>();        //子字段

    public TaskNodeInfoModle() {
    }

    public TaskNodeInfoModle(String name, String fieldId) {
        this.name = name;
        this.fieldId = fieldId;
    }

    /**
     * The int argument autoboxes into the Integer field, so a node built here never has a null
     * number.
     */
    public TaskNodeInfoModle(String name, String fieldId, String value, int number) {
        this.name = name;
        this.fieldId = fieldId;
        this.value = value;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFieldId() {
        return fieldId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isNullable() {
        return nullable;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public List<TaskNodeInfoModle> getDataSource() {
        return dataSource;
    }

    public List<TaskNodeInfoModle> getSubNode() {
        return subNode;
    }
}

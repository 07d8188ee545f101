/*
 * One selectable customer filter: an id paired with a display name. Both are strings and stay null
 * until set.
 */
package com.rallelin.mllsalesassistant.contentprovider.customer.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

/**
 * 客户筛选项（编号、名称）
 */
public class CustomerSearchFieldModle extends BaseModle {
    /**
     * The id is kept as text, so "1" and "01" count as different ids.
     */
    private String id;    //编号
    private String name;    //名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

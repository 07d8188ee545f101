/*
 * One saved customer search term with an int key; id stays 0 until setId is called.
 */
package com.rallelin.mllsalesassistant.contentprovider.customer.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

/**
 * 客户搜索记录（KJDB实体）
 */
public class CustomerSearchKey extends BaseModle {
    private int id;    //KJDB主键
    /**
     * The raw search text; this class does not prevent duplicates.
     */
    private String key;    //搜索值

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

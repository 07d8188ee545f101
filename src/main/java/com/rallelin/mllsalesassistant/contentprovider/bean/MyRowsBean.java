/*
 * Mutable bean for one filter option: a label, a count and the goods ids that belong to it. Every
 * field stays null or zero until its setter runs.
 */
package com.rallelin.mllsalesassistant.contentprovider.bean;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

import java.util.List;

/**
 * 收藏筛选项：分类/风格名称、数量和对应的商品编号
 */
public class MyRowsBean extends BaseBean {
    private String catName;    //名称
    /**
     * This is set separately from goodsIds, so nothing here keeps it equal to goodsIds.size().
     */
    private int number;    //数量
    private List<String> goodsIds;    //商品编号

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<String> getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }
}

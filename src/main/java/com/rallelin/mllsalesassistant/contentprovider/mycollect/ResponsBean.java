/*
 * Groups a page of collected goods with a total count. The list is not created here, so getLists
 * returns null until setLists runs.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;
import com.rallelin.mllsalesassistant.contentprovider.bean.MyCollectListBean;

import java.util.List;

/**
 * 收藏列表的转换结果：在售商品和收藏总数（分页用）
 */
public class ResponsBean extends BaseBean {
    private List<MyCollectListBean> lists;    //在售的收藏商品
    /**
     * This is independent of lists.size(); for example, a page may hold 3 items while pager is 25.
     */
    private int pager;    //收藏总数

    public List<MyCollectListBean> getLists() {
        return lists;
    }

    public void setLists(List<MyCollectListBean> lists) {
        this.lists = lists;
    }

    public int getPager() {
        return pager;
    }

    public void setPager(int pager) {
        this.pager = pager;
    }
}

/*
 * Result built by UpdataGoodsConverter: allListStyle and catrallList hold the style and category
 * groupings, each starting with a summary entry, and listrows holds the source rows. Each field
 * stays null until it is set, and the getters return the stored lists without copying them.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;
import com.rallelin.mllsalesassistant.contentprovider.bean.MyRowsBean;

import java.util.List;

public class UpdataGoodsResBean extends BaseBean {

    private List<MyRowsBean> allListStyle;
    private List<UpdataGoodsBean.RowsBean> listrows;
    private List<MyRowsBean> catrallList;


    public List<MyRowsBean> getCatrallList() {
        return catrallList;
    }

    public void setCatrallList(List<MyRowsBean> catrallList) {
        this.catrallList = catrallList;
    }



    public List<MyRowsBean> getAllListStyle() {
        return allListStyle;
    }

    public void setAllListStyle(List<MyRowsBean> allListStyle) {
        this.allListStyle = allListStyle;
    }

    public List<UpdataGoodsBean.RowsBean> getListrows() {
        return listrows;
    }

    public void setListrows(List<UpdataGoodsBean.RowsBean> listrows) {
        this.listrows = listrows;
    }


}

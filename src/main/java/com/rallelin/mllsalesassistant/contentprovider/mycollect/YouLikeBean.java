/*
 * Holds a page of suggested goods: code, description, paging info and a list of rows, with
 * toString methods that print every field for logging. rows is final and starts out empty, so this
 * class never hands out a null list, although its contents can still change.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class YouLikeBean extends BaseBean {

    public String code;
    public String description;
    public PageInfo page_info;
    public final List<YouLikeItem> rows = new ArrayList<YouLikeBean.YouLikeItem>();

    /**
     * YouLikeItem is an inner class rather than a static one, so each instance keeps a reference
     * to a YouLikeBean and needs one to be created, as in bean.new YouLikeItem().
     */
    public class YouLikeItem  extends BaseBean{
        public String brand;
        public String goods_id;
        public String goods_name;
        public String goods_price;
        public String goods_thumb_1;
        public String goods_thumb__2;
        public String goods_total_sale;
        public String picture;
        public String style;
        @Override
        public String toString() {
            return "YouLikeItem [brand=" + brand + ", goods_id=" + goods_id
                    + ", goods_name=" + goods_name + ", goods_price="
                    + goods_price + ", goods_thumb_1=" + goods_thumb_1
                    + ", goods_thumb__2=" + goods_thumb__2
                    + ", goods_total_sale=" + goods_total_sale + ", picture="
                    + picture + ", style=" + style + "]";
        }

    }

    /**
     * The paging values are kept as received strings; current_page, total_count and totalpage are
     * not converted to numbers here.
     */
    public class PageInfo  extends BaseBean{
        public String current_page;
        public String total_count;
        public String totalpage;
        @Override
        public String toString() {
            return "PageInfo [current_page=" + current_page + ", total_count="
                    + total_count + ", totalpage=" + totalpage + "]";
        }


    }

    @Override
    public String toString() {
        // rows prints through List.toString, which calls YouLikeItem.toString on each element, and
        // page_info prints through PageInfo.toString.
        return "YouLikeBean [code=" + code + ", description=" + description
                + ", page_info=" + page_info + ", rows=" + rows + "]";
    }


}

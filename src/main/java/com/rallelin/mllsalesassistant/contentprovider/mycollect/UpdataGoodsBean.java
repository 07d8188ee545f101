/*
 * Parsed body of the goods-rule query: code and description strings plus rows. Each row carries a
 * goods id, names, thumbnails, style, brand, category, sold count and price fields, all as
 * strings. UpdataGoodsConverter groups these rows by catName and by styleName.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class UpdataGoodsBean extends BaseBean {

    public String code;
    public String description;
    public ArrayList<RowsBean> rows;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself rather than a copy, and gives null if rows was never set.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean extends BaseBean {

        public String goodsId;
        public String goodsName;
        public String goodsThumb;
        public String goodsThumb1;
        public String styleName;
        public String brandName;
        public String catName;
        public String TotalSoldCount;
        public String effectPrice;
        public String effectPriceType;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getBrandName() {
            return brandName;
        }

        /**
         * The converter calls equals on catName and styleName, so both must be non-null in every
         * row.
         */
        public String getCatName() {
            return catName;
        }

        public String getStyleName() {
            return styleName;
        }

        public String getTotalSoldCount() {
            return TotalSoldCount;
        }
    }
}

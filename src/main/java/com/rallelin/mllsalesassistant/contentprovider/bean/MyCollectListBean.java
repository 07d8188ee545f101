/*
 * Flat bean for one collected goods entry: item details, a nested price_type, display fields and a
 * haveHead flag, plus getters, setters and a toString that prints every field. All fields are
 * public, so code can read or write them directly, and the accessors add no checks or conversion.
 * price_type reuses GoodsToCollectListBean.PriceTypeBean, so any change to that nested class also
 * changes this bean's shape. Unset strings stay null and haveHead stays false.
 */
package com.rallelin.mllsalesassistant.contentprovider.bean;

/**
 * Declares no serialVersionUID of its own, so Java computes one from this class's structure;
 * adding or renaming a field changes that value, and older serialized instances then fail to read
 * back.
 */
public class MyCollectListBean extends BaseBean {
    public String                        rec_id;
    public String                        goods_name;
    public String                        type;
    /**
     * type and show_price have the same names as the fields of PriceTypeBean but are separate
     * copies, so setting one does not update price_type.
     */
    public String                        show_price;
    /**
     * The promotion dates are plain strings, and nothing here parses them or checks their order.
     */
    public String                        promote_start_date;
    public String                        promote_end_date;
    public String                        goods_id;
    public String                        add_time;
    public String                        goods_link;
    public String                        goods_thumb;
    public String                        goods_thumb_1;
    public String                        goods_thumb_290_192;
    public String                        goods_thumb_345_229;
    public String                        goods_thumb_576_382;
    public String                        goods_thumb_1_290_192;
    public String                        goods_thumb_1_345_229;
    public String                        goods_thumb_1_576_382;
    /**
     * The capitalised name is used as written; its setter assigns without this. because the
     * parameter totalSoldCount differs in case.
     */
    public String                        TotalSoldCount;
    /**
     * The nested PriceTypeBean from the goods list bean; null unless set.
     */
    public GoodsToCollectListBean.PriceTypeBean price_type;

    /**
     * A plain flag with no logic attached; it defaults to false, and isHaveHead is its
     * boolean-style getter.
     */
    public boolean                       haveHead;
    public String                        commentcount;								//商品评论数
    /**
     * The accessors for commentcount sit among the field declarations but behave like the other
     * getters and setters.
     */
    public String                        getCommentcount() {
                                            return commentcount;
                                         }

    public void setCommentcount(String commentcount) {
                                            this.commentcount = commentcount;
                                         }
    public String                        brand_name;
    public String                        style_name;
    public String                        type_order_by;
    public String                        popularity;

    public String                        date_jiange;

    public boolean isHaveHead() {
        return haveHead;
    }

    public void setHaveHead(boolean haveHead) {
        this.haveHead = haveHead;
    }

    /**
     * The getter and setter pairs below only read or write the matching public field; none of them
     * trims, validates or copies.
     */
    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getPromote_start_date() {
        return promote_start_date;
    }

    public void setPromote_start_date(String promote_start_date) {
        this.promote_start_date = promote_start_date;
    }

    public String getPromote_end_date() {
        return promote_end_date;
    }

    public void setPromote_end_date(String promote_end_date) {
        this.promote_end_date = promote_end_date;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getGoods_link() {
        return goods_link;
    }

    public void setGoods_link(String goods_link) {
        this.goods_link = goods_link;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getGoods_thumb_1() {
        return goods_thumb_1;
    }

    public void setGoods_thumb_1(String goods_thumb_1) {
        this.goods_thumb_1 = goods_thumb_1;
    }

    public String getGoods_thumb_290_192() {
        return goods_thumb_290_192;
    }

    public void setGoods_thumb_290_192(String goods_thumb_290_192) {
        this.goods_thumb_290_192 = goods_thumb_290_192;
    }

    public String getGoods_thumb_345_229() {
        return goods_thumb_345_229;
    }

    public void setGoods_thumb_345_229(String goods_thumb_345_229) {
        this.goods_thumb_345_229 = goods_thumb_345_229;
    }

    public String getGoods_thumb_576_382() {
        return goods_thumb_576_382;
    }

    public void setGoods_thumb_576_382(String goods_thumb_576_382) {
        this.goods_thumb_576_382 = goods_thumb_576_382;
    }

    public String getGoods_thumb_1_290_192() {
        return goods_thumb_1_290_192;
    }

    public void setGoods_thumb_1_290_192(String goods_thumb_1_290_192) {
        this.goods_thumb_1_290_192 = goods_thumb_1_290_192;
    }

    public String getGoods_thumb_1_345_229() {
        return goods_thumb_1_345_229;
    }

    public void setGoods_thumb_1_345_229(String goods_thumb_1_345_229) {
        this.goods_thumb_1_345_229 = goods_thumb_1_345_229;
    }

    public String getGoods_thumb_1_576_382() {
        return goods_thumb_1_576_382;
    }

    public void setGoods_thumb_1_576_382(String goods_thumb_1_576_382) {
        this.goods_thumb_1_576_382 = goods_thumb_1_576_382;
    }

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public String getDate_jiange() {
        return date_jiange;
    }

    public void setDate_jiange(String date_jiange) {
        this.date_jiange = date_jiange;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public GoodsToCollectListBean.PriceTypeBean getPrice_type() {
        return price_type;
    }

    public void setPrice_type(GoodsToCollectListBean.PriceTypeBean price_type) {
        this.price_type = price_type;
    }

    public String getType_order_by() {
        return type_order_by;
    }

    public void setType_order_by(String type_order_by) {
        this.type_order_by = type_order_by;
    }

    public String getTotalSoldCount() {
        return TotalSoldCount;
    }

    /**
     * The field is public, so assigning TotalSoldCount directly has the same effect as calling
     * this setter.
     */
    public void setTotalSoldCount(String totalSoldCount) {
        TotalSoldCount = totalSoldCount;
    }

    /**
     * Builds one string from all fields in declaration order. Null values print as the text null
     * and haveHead prints true or false. price_type prints in Object's default class-name-and-hash
     * form because PriceTypeBean does not override toString. A field added later is left out
     * unless it is appended here by hand.
     */
    @Override
    public String toString() {
        return "MyCollectListBean [rec_id=" + rec_id + ", goods_name=" + goods_name + ", type=" + type + ", show_price="
                + show_price + ", promote_start_date=" + promote_start_date + ", promote_end_date=" + promote_end_date
                + ", goods_id=" + goods_id + ", add_time=" + add_time + ", goods_link=" + goods_link + ", goods_thumb="
                + goods_thumb + ", goods_thumb_1=" + goods_thumb_1 + ", goods_thumb_290_192=" + goods_thumb_290_192
                + ", goods_thumb_345_229=" + goods_thumb_345_229 + ", goods_thumb_576_382=" + goods_thumb_576_382
                + ", goods_thumb_1_290_192=" + goods_thumb_1_290_192 + ", goods_thumb_1_345_229="
                + goods_thumb_1_345_229 + ", goods_thumb_1_576_382=" + goods_thumb_1_576_382 + ", TotalSoldCount="
                + TotalSoldCount + ", price_type=" + price_type + ", haveHead=" + haveHead + ", commentcount="
                + commentcount + ", brand_name=" + brand_name + ", style_name=" + style_name + ", type_order_by="
                + type_order_by + ", popularity=" + popularity + ", date_jiange=" + date_jiange + "]";
    }

}

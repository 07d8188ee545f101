/*
 * Holds one page of a goods list as plain data. The top-level object groups the goods, a total
 * count, a list of count entries and paging details, and each part is a nested bean. No method
 * computes or checks anything: every getter returns what its setter last stored, and a field never
 * set keeps its Java default, which is null for objects and strings and 0 for ints. Items are
 * reached through getGoods_list().getGlist(), each item may carry its own price_type and
 * sales_popular beans, and getPager().getSearch() reaches the search details. Every type here
 * extends BaseBean, so the whole tree is Serializable as long as each field type stays
 * serializable.
 */
package com.rallelin.mllsalesassistant.contentprovider.bean;

import java.util.ArrayList;

/**
 * The nested types are static, so each can be created without an outer instance, for example new
 * GoodsToCollectListBean.GoodslBean().
 */
public class GoodsToCollectListBean extends BaseBean {

    /**
     * Null until set, so a caller walking goods_list and then glist must check both levels, since
     * either can be null.
     */
    private GoodsListBean               goods_list;
    /**
     * A primitive int, so an unset total reads as 0, and an absent value cannot be told apart from
     * a real 0.
     */
    private int                         collection_all;
    /**
     * Holds the same list object that was passed to the setter, and the getter hands it back
     * without copying, so an edit through either reference changes this bean. It is unrelated to
     * pagerBean.record_count, which is a plain int.
     */
    private ArrayList<RecordCountBean>  record_count;
    /**
     * Paging details for this list; null until set.
     */
    private pagerBean                   pager;

    /**
     * Returns the field directly with no copy and no null guard, and every accessor in this file
     * works the same way.
     */
    public GoodsListBean getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(GoodsListBean goods_list) {
        this.goods_list = goods_list;
    }

    public int getCollection_all() {
        return collection_all;
    }

    public void setCollection_all(int collection_all) {
        this.collection_all = collection_all;
    }

    public ArrayList<RecordCountBean> getRecord_count() {
        return record_count;
    }

    public void setRecord_count(ArrayList<RecordCountBean> record_count) {
        this.record_count = record_count;
    }

    public pagerBean getPager() {
        return pager;
    }

    public void setPager(pagerBean pager) {
        this.pager = pager;
    }

    /**
     * Price entry attached to one goods item and also reused by MyCollectListBean.price_type; both
     * values are free-form strings with no format enforced.
     */
    public static class PriceTypeBean extends BaseBean {

        private String              type;
        private String              show_price;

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

    }

    /**
     * Sales and popularity pair for one item, kept as strings, so a caller doing arithmetic must
     * parse them and handle null or non-numeric text.
     */
    public static class SalesPopularBean extends BaseBean {

        private String              sales;
        private String              popularity;

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getPopularity() {
            return popularity;
        }

        public void setPopularity(String popularity) {
            this.popularity = popularity;
        }

    }

    /**
     * One goods item. Prices, counts, ids and flags are all kept as strings, and several values
     * appear twice: sales and popularity here and in sales_popular, shop_price and shopprice,
     * comment_num and commentcount. Each copy is set separately and nothing keeps the two in step.
     */
    public static class GoodslBean extends BaseBean {

        private String              goods_name;
        private String              goods_thumb;
        /**
         * The goods_thumb and goods_thumb_1 families each have a base field and three sized
         * variants; the size suffixes are only part of the field names, and nothing here checks
         * image dimensions.
         */
        private String              goods_thumb_1;
        private String              add_time;
        /**
         * The identifier is a string, so two items' ids must be compared with equals, not ==.
         */
        private String              goods_id;
        private String              market_price;
        private String              shop_price;
        /**
         * The promotion start and end are plain strings; nothing here parses them or checks that
         * start comes before end.
         */
        private String              promote_start_date;
        private String              promote_end_date;
        private String              promote_price;
        private String              goods_link;
        private String              comment_num;
        private String              is_attention;
        private String              style_id;
        private String              effect_price;
        private String              goods_thumb_290_192;
        private String              goods_thumb_345_229;
        private String              goods_thumb_576_382;
        private String              goods_thumb_1_290_192;
        private String              goods_thumb_1_345_229;
        private String              goods_thumb_1_576_382;
        private String              commentcount;									//商品评论数
        private String              sales;												//商品销量
        private String              sold_count;										//销量标示
        private String              relation_goods;
        private String              activity_type;
        private String              pinyin;
        private String              popularity;
        private String              click_count;
        private String              goods_sn;
        private String              shopprice;
        private String              user_price;
        /**
         * The value is compared as text, so "1".equals(getIs_on_sale()) is false both for null and
         * for any other string.
         */
        private String              is_on_sale;										//是否上架，1为上架
        private String              org_price;										//成本价
        private String              url;
        /**
         * The nested beans are null unless set, so getSales_popular().getSales() throws
         * NullPointerException when sales_popular was never assigned.
         */
        private SalesPopularBean    sales_popular;
        private PriceTypeBean       price_type;

        public String getGoods_thumb_1_576_382() {
            return goods_thumb_1_576_382;
        }

        public void setGoods_thumb_1_576_382(String goods_thumb_1_576_382) {
            this.goods_thumb_1_576_382 = goods_thumb_1_576_382;
        }

        public String getPromote_start_date() {
            return promote_start_date;
        }

        public void setPromote_start_date(String promote_start_date) {
            this.promote_start_date = promote_start_date;
        }

        public String getGoods_link() {
            return goods_link;
        }

        public void setGoods_link(String goods_link) {
            this.goods_link = goods_link;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_thumb_1_290_192() {
            return goods_thumb_1_290_192;
        }

        public void setGoods_thumb_1_290_192(String goods_thumb_1_290_192) {
            this.goods_thumb_1_290_192 = goods_thumb_1_290_192;
        }

        public String getEffect_price() {
            return effect_price;
        }

        public void setEffect_price(String effect_price) {
            this.effect_price = effect_price;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public String getGoods_thumb_345_229() {
            return goods_thumb_345_229;
        }

        public void setGoods_thumb_345_229(String goods_thumb_345_229) {
            this.goods_thumb_345_229 = goods_thumb_345_229;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getSold_count() {
            return sold_count;
        }

        public void setSold_count(String sold_count) {
            this.sold_count = sold_count;
        }

        public String getRelation_goods() {
            return relation_goods;
        }

        public void setRelation_goods(String relation_goods) {
            this.relation_goods = relation_goods;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getPopularity() {
            return popularity;
        }

        public void setPopularity(String popularity) {
            this.popularity = popularity;
        }

        public String getClick_count() {
            return click_count;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public String getPromote_end_date() {
            return promote_end_date;
        }

        public void setPromote_end_date(String promote_end_date) {
            this.promote_end_date = promote_end_date;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getShopprice() {
            return shopprice;
        }

        public void setShopprice(String shopprice) {
            this.shopprice = shopprice;
        }

        public String getUser_price() {
            return user_price;
        }

        public void setUser_price(String user_price) {
            this.user_price = user_price;
        }

        public String getOrg_price() {
            return org_price;
        }

        public void setOrg_price(String org_price) {
            this.org_price = org_price;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIs_on_sale() {
            return is_on_sale;
        }

        public void setIs_on_sale(String is_on_sale) {
            this.is_on_sale = is_on_sale;
        }

        public String getGoods_thumb_1() {
            return goods_thumb_1;
        }

        public void setGoods_thumb_1(String goods_thumb_1) {
            this.goods_thumb_1 = goods_thumb_1;
        }

        public String getGoods_thumb_576_382() {
            return goods_thumb_576_382;
        }

        public void setGoods_thumb_576_382(String goods_thumb_576_382) {
            this.goods_thumb_576_382 = goods_thumb_576_382;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getGoods_thumb_290_192() {
            return goods_thumb_290_192;
        }

        public void setGoods_thumb_290_192(String goods_thumb_290_192) {
            this.goods_thumb_290_192 = goods_thumb_290_192;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_thumb_1_345_229() {
            return goods_thumb_1_345_229;
        }

        public void setGoods_thumb_1_345_229(String goods_thumb_1_345_229) {
            this.goods_thumb_1_345_229 = goods_thumb_1_345_229;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public String getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(String is_attention) {
            this.is_attention = is_attention;
        }

        public String getStyle_id() {
            return style_id;
        }

        public void setStyle_id(String style_id) {
            this.style_id = style_id;
        }

        /**
         * Although it is declared among the methods, this is an ordinary private field of
         * GoodslBean like those above.
         */
        private String  rec_id;

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        public SalesPopularBean getSales_popular() {
            return sales_popular;
        }

        public void setSales_popular(SalesPopularBean sales_popular) {
            this.sales_popular = sales_popular;
        }

        public PriceTypeBean getPrice_type() {
            return price_type;
        }

        public void setPrice_type(PriceTypeBean price_type) {
            this.price_type = price_type;
        }

    }

    /**
     * Wraps the item list. glist has no access modifier, so any class in this package can read or
     * replace it directly and bypass the setter.
     */
    public static class GoodsListBean extends BaseBean {

        ArrayList<GoodslBean>       glist;

        /**
         * Returns the stored list itself, which may be null; an empty list simply yields no items.
         */
        public ArrayList<GoodslBean> getGlist() {
            return glist;
        }

        /**
         * Stores the reference as given, including null, so later changes to the caller's list
         * show up here.
         */
        public void setGlist(ArrayList<GoodslBean> glist) {
            this.glist = glist;
        }

    }

    /**
     * Search values reached through pagerBean.getSearch(); both are strings passed through
     * unchanged.
     */
    public static class SearchBean extends BaseBean {

        private String              act;
        private String              collection_cat;

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public String getCollection_cat() {
            return collection_cat;
        }

        public void setCollection_cat(String collection_cat) {
            this.collection_cat = collection_cat;
        }

    }

    /**
     * Paging state whose int fields read 0 when unset, and none of them is derived from another.
     * page_count is not computed from record_count and size, so a caller that sets record_count=45
     * and size=20 must also set page_count to 3 for the values to agree.
     */
    public static class pagerBean extends BaseBean {

        private String              url;
        private int                 start;

        private int                 page;
        private int                 size;
        private int                 record_count;
        private int                 page_count;
        /**
         * The four page_* strings are independent of each other, and any of them may be null.
         */
        private String              page_first;
        private String              page_prev;
        private String              page_next;
        private String              page_last;
        /**
         * Null unless set, so getSearch().getAct() needs a null check first.
         */
        private SearchBean          search;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        /**
         * Returns whatever was set; nothing keeps page between 1 and page_count.
         */
        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getRecord_count() {
            return record_count;
        }

        public void setRecord_count(int record_count) {
            this.record_count = record_count;
        }

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public String getPage_first() {
            return page_first;
        }

        public void setPage_first(String page_first) {
            this.page_first = page_first;
        }

        public String getPage_prev() {
            return page_prev;
        }

        public void setPage_prev(String page_prev) {
            this.page_prev = page_prev;
        }

        public String getPage_next() {
            return page_next;
        }

        public void setPage_next(String page_next) {
            this.page_next = page_next;
        }

        public String getPage_last() {
            return page_last;
        }

        public void setPage_last(String page_last) {
            this.page_last = page_last;
        }

        public SearchBean getSearch() {
            return search;
        }

        public void setSearch(SearchBean search) {
            this.search = search;
        }

    }

    /**
     * A single count entry in the outer record_count list; num is a string, so summing the entries
     * means parsing each one.
     */
    public static class RecordCountBean extends BaseBean {

        private String              num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

    }

}

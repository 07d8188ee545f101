/*
 * Holds one product match: a sort_name label, one main product and a list of recommended products.
 * Each product carries the same public string fields for id, name, style, brand, several thumbnail
 * sizes, link, price and sales count. Price and sold count are strings too, so callers parse them
 * themselves.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

import java.util.List;

public class MatcjGoodsBean extends BaseBean {
    public String sort_name;
    public MaingoodsBean maingoods;
    /**
     * Recommended items; this field stays null until it is set, because no default list is
     * created.
     */
    public List<TuijianBean> tuijian;

    public static class MaingoodsBean extends BaseBean {
        public String goods_id;//商品id
        public String goods_name;//商品名称
        public String style_name;//风格
        public String brand_name;//品牌
        public String goods_thumb_1_576_382;//图片
        public String goods_thumb_1_345_229;
        public String goods_thumb_290_192;
        public String goods_thumb_1;
        public String goods_thumb;

        public String goods_thumb_1_290_192;
        public String goods_thumb_576_382;
        public String goods_thumb_345_229;
        public String goods_url;//商品连接
        public String effect_price;//价格
        public String total_sold_count;//销量
    }

    /**
     * Has the same fields as MaingoodsBean but is a separate type, so a field added to one has to
     * be added to the other by hand.
     */
    public static class TuijianBean extends BaseBean {
        public String goods_id;//商品id
        public String goods_name;//商品名称
        public String style_name;//风格
        public String brand_name;//品牌
        public String goods_thumb_1_576_382;//图片
        public String goods_thumb_1_345_229;
        public String goods_thumb_290_192;
        public String goods_thumb_1;
        public String goods_thumb;

        public String goods_thumb_1_290_192;
        public String goods_thumb_576_382;
        public String goods_thumb_345_229;
        public String goods_url;//商品连接
        public String effect_price;//价格
        public String total_sold_count;//销量
    }
}

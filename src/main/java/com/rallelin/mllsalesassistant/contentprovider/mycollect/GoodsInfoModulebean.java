/*
 * Holds a trimmed set of one product's values, all as Strings, plus an optional
 * GoodsInfobean.GroupBuy, and prints every field in toString. Every field here has a field of the
 * same name and type in GoodsInfobean, so values can be moved across through matching getter and
 * setter pairs; the group-buy object is stored by reference, not copied.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

public class GoodsInfoModulebean extends BaseBean{
	private static final long serialVersionUID = 1L;

	/**
	 * Prices and counts are kept as Strings, so callers must parse them before doing arithmetic,
	 * and an unset value is null rather than zero.
	 */
	private String goods_id;  //商品ID
	private String click_count; //点击数量
	private String goods_number; //商品数量
	private String market_price; //市场售价
	private String promote_price; //促销价
	private String goods_img; // 图片URL
	private String goods_name; //商品名称
	private String goods_url; //商品URL
	private String master_goods_name;
	private String water_1024;//大图
	private String no_water_565;//小图
	
	/**
	 * These accessors come before the field they use; Java allows this since declaration order
	 * only matters for initializers.
	 */
	public GoodsInfobean.GroupBuy getGroupBuy() {
		return groupBuy;
	}
	public void setGroupBuy(GoodsInfobean.GroupBuy groupBuy) {
		this.groupBuy = groupBuy;
	}
	/**
	 * Typed with the GroupBuy class nested in GoodsInfobean, so this class depends on it; null
	 * until setGroupBuy is called.
	 */
	private GoodsInfobean.GroupBuy groupBuy;
	

	
	private String total_sold_yes_count;// 已销售
	private String style_name;//风格名称
	private String brand_name;// 品牌名称
	private String show_price;//前台显示价格
	private String shop_price; 
	
	
	public String getShow_price() {
		return show_price;
	}
	public void setShow_price(String show_price) {
		this.show_price = show_price;
	}
	public String getStyle_name() {
		return style_name;
	}
	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public String getTotal_sold_yes_count() {
		return total_sold_yes_count;
	}
	public void setTotal_sold_yes_count(String total_sold_yes_count) {
		this.total_sold_yes_count = total_sold_yes_count;
	}
	/**
	 * Returned as given; nothing here checks it against groupBuy's own goods_id, so the two can
	 * differ.
	 */
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getClick_count() {
		return click_count;
	}
	public void setClick_count(String click_count) {
		this.click_count = click_count;
	}
	public String getGoods_number() {
		return goods_number;
	}
	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}
	public String getMarket_price() {
		return market_price;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public String getShop_price() {
		return shop_price;
	}
	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}
	public String getPromote_price() {
		return promote_price;
	}
	public void setPromote_price(String promote_price) {
		this.promote_price = promote_price;
	}
	public String getGoods_img() {
		return goods_img;
	}
	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getGoods_url() {
		return goods_url;
	}
	public void setGoods_url(String goods_url) {
		this.goods_url = goods_url;
	}
	public String getMaster_goods_name() {
		return master_goods_name;
	}
	public void setMaster_goods_name(String master_goods_name) {
		this.master_goods_name = master_goods_name;
	}
	public String getWater_1024() {
		return water_1024;
	}
	public void setWater_1024(String water_1024) {
		this.water_1024 = water_1024;
	}
	public String getNo_water_565() {
		return no_water_565;
	}
	/**
	 * Stores the reference as given; null clears the value, and toString then shows it as null.
	 */
	public void setNo_water_565(String no_water_565) {
		this.no_water_565 = no_water_565;
	}
	
	@Override
	public String toString() {
		// Concatenates all sixteen String fields and groupBuy; null fields print as "null", and
		// groupBuy appears through whatever toString its class provides.
		return "GoodsInfoModulebean [goods_id=" + goods_id + ", click_count=" + click_count + ", goods_number="
				+ goods_number + ", market_price=" + market_price + ", promote_price=" + promote_price + ", goods_img="
				+ goods_img + ", goods_name=" + goods_name + ", goods_url=" + goods_url + ", master_goods_name="
				+ master_goods_name + ", water_1024=" + water_1024 + ", no_water_565=" + no_water_565
				+ ", total_sold_yes_count=" + total_sold_yes_count + ", style_name=" + style_name + ", brand_name="
				+ brand_name + ", show_price=" + show_price + ", shop_price=" + shop_price + ", groupBuy=" + groupBuy
				+ "]";
	}
	
}

/*
 * Carries one product's full record as flat String fields, from ids and prices through promotion
 * dates, image and page links and shop data, plus an optional nested GroupBuy. Every field is
 * private and reached only through a getter and setter pair that stores or returns the value
 * unchanged, so nothing is parsed, validated or defaulted here. GoodsInfoModulebean reuses the
 * nested GroupBuy type and mirrors sixteen of these fields by name.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

/**
 * 一个商品详情bean
 */
public class GoodsInfobean extends BaseBean {
	/**
	 * Every field starts null and stays null until its setter runs, so reading a record that was
	 * only partly filled gives null, not an empty string.
	 */
	private String goods_id;
	private String goods_sn;
	private String cat_id;
	private String master_goods_name;
	private String click_count;
	private String brand_id;
	private String goods_number;
	private String goods_weight;
	/**
	 * The price fields are Strings; comparing them as text orders "100" before "99", so parse them
	 * before comparing or adding.
	 */
	private String market_price;
	private String shop_price;

	private String promote_price;
	private String add_time;
	/**
	 * The is_ fields are Strings too, so a test must compare text with equals rather than read a
	 * boolean, and null means the value was never set.
	 */
	private String is_best;
	private String is_new;
	private String is_hot;
	private String is_promote;
	/**
	 * Promotion start and end dates are kept as raw Strings in whatever format they arrive in;
	 * this class does no date parsing or range check.
	 */
	private String promote_start_date;
	private String promote_end_date;
	private String factory_price;
	private String is_special;
	private String special_price;
	private String style_id;
	private String material_id;
	private String package_number;
	private String is_postfree;
	private String stock_volumn;

	private String is_parent_goods;
	/**
	 * son_goods is a single String, not a list; any structure inside it is left for the caller to
	 * unpack.
	 */
	private String son_goods;
	private String is_son_goods;
	private String limit_sale;
	private String is_show_web;
	private String discount_price;
	private String show_type;

	private String lang;
	private String goods_volume;
	private String in_promote_time;
	/**
	 * goods_thumb, goods_thumb_1, goods_thumb2, goods_img, water_1024 and no_water_565 are
	 * separate Strings; setting one never updates another.
	 */
	private String goods_thumb_1;
	private String is_on_sale;
	private String is_delete;
	private String goods_thumb;
	private String goods_name;
	private String goods_img;

	/**
	 * total_sold_yes_count is a String, so summing it across records needs parsing first.
	 */
	private String total_sold_yes_count;
	/**
	 * shop_id and shop_name are set independently; nothing links one to the other.
	 */
	private String shop_id;
	private String shop_name;
	private String style_name;
	private String brand_name;
	private String show_price;

	private String red_title;

	private String activity_type;
	private String postfree_end_date;
	private String goods_thumb2;
	private String is_real;
	private String cat_name;
	private String cat_pinyin; // 分类拼音
	private String cat_url;
	private String goods_url;
	private String water_1024;
	private String no_water_565;

	
	/**
	 * Held by reference; setGroupBuy does not copy it, so a GroupBuy handed to both this bean and
	 * a GoodsInfoModulebean is the same object in both.
	 */
	private GroupBuy groupBuy;



	public GroupBuy getGroupBuy() {
		return groupBuy;
	}

	public void setGroupBuy(GroupBuy groupBuy) {
		this.groupBuy = groupBuy;
	}

	/**
	 * Static nested so it can be built and filled on its own and reused by GoodsInfoModulebean;
	 * all eight fields are Strings, including the price, limits, counts and times.
	 */
	public static class GroupBuy extends BaseBean {
		
		private String state;
		private String start_time;
		private String group_price;
		/**
		 * This goods_id is independent of the outer record's goods_id; nothing here keeps the two
		 * in step.
		 */
		private String goods_id;
		private String user_limit;
		private String end_time;
		/**
		 * limit_number and already_number are Strings, so a remaining count such as 50 minus 12 =
		 * 38 needs both parsed first, and a null in either makes Integer.parseInt throw.
		 */
		private String limit_number;
		
		public String getLimit_number() {
			return limit_number;
		}
		public void setLimit_number(String limit_number) {
			this.limit_number = limit_number;
		}
		/**
		 * already_number's accessors sit above its field declaration, which Java allows since
		 * members can appear in any order.
		 */
		public String getAlready_number() {
			return already_number;
		}
		public void setAlready_number(String already_number) {
			this.already_number = already_number;
		}
		private String already_number;
		
		
		/**
		 * start_time and end_time are plain Strings; any check that a group buy is running has to
		 * be done by the caller.
		 */
		public String getEnd_time() {
			return end_time;
		}
		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}
		public String getState() {
			return state;
		}
		public void setState(String state) {
			this.state = state;
		}
		public String getStart_time() {
			return start_time;
		}
		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}
		public String getGroup_price() {
			return group_price;
		}
		public void setGroup_price(String group_price) {
			this.group_price = group_price;
		}
		public String getGoods_id() {
			return goods_id;
		}
		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}
		public String getUser_limit() {
			return user_limit;
		}
		public void setUser_limit(String user_limit) {
			this.user_limit = user_limit;
		}
		
	}
	
	/**
	 * Each accessor below stores or returns the reference it is given: a setter accepts null and a
	 * getter may return null.
	 */
	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_sn() {
		return goods_sn;
	}

	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getMaster_goods_name() {
		return master_goods_name;
	}

	public void setMaster_goods_name(String master_goods_name) {
		this.master_goods_name = master_goods_name;
	}

	public String getClick_count() {
		return click_count;
	}

	public void setClick_count(String click_count) {
		this.click_count = click_count;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getGoods_number() {
		return goods_number;
	}

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}

	public String getGoods_weight() {
		return goods_weight;
	}

	public void setGoods_weight(String goods_weight) {
		this.goods_weight = goods_weight;
	}

	/**
	 * Returns the stored String as is; a blank or null price reaches the caller unchanged.
	 */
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

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getIs_best() {
		return is_best;
	}

	public void setIs_best(String is_best) {
		this.is_best = is_best;
	}

	public String getIs_new() {
		return is_new;
	}

	public void setIs_new(String is_new) {
		this.is_new = is_new;
	}

	public String getIs_hot() {
		return is_hot;
	}

	public void setIs_hot(String is_hot) {
		this.is_hot = is_hot;
	}

	/**
	 * is_promote and in_promote_time are separate values; setting one leaves the other as it was,
	 * so callers reading both see whatever each was last set to.
	 */
	public String getIs_promote() {
		return is_promote;
	}

	public void setIs_promote(String is_promote) {
		this.is_promote = is_promote;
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

	public String getFactory_price() {
		return factory_price;
	}

	public void setFactory_price(String factory_price) {
		this.factory_price = factory_price;
	}

	public String getIs_special() {
		return is_special;
	}

	public void setIs_special(String is_special) {
		this.is_special = is_special;
	}

	public String getSpecial_price() {
		return special_price;
	}

	public void setSpecial_price(String special_price) {
		this.special_price = special_price;
	}

	public String getStyle_id() {
		return style_id;
	}

	public void setStyle_id(String style_id) {
		this.style_id = style_id;
	}

	public String getMaterial_id() {
		return material_id;
	}

	public void setMaterial_id(String material_id) {
		this.material_id = material_id;
	}

	public String getPackage_number() {
		return package_number;
	}

	public void setPackage_number(String package_number) {
		this.package_number = package_number;
	}

	public String getIs_postfree() {
		return is_postfree;
	}

	public void setIs_postfree(String is_postfree) {
		this.is_postfree = is_postfree;
	}

	public String getStock_volumn() {
		return stock_volumn;
	}

	public void setStock_volumn(String stock_volumn) {
		this.stock_volumn = stock_volumn;
	}

	public String getIs_parent_goods() {
		return is_parent_goods;
	}

	public void setIs_parent_goods(String is_parent_goods) {
		this.is_parent_goods = is_parent_goods;
	}

	public String getSon_goods() {
		return son_goods;
	}

	public void setSon_goods(String son_goods) {
		this.son_goods = son_goods;
	}

	public String getIs_son_goods() {
		return is_son_goods;
	}

	public void setIs_son_goods(String is_son_goods) {
		this.is_son_goods = is_son_goods;
	}

	public String getLimit_sale() {
		return limit_sale;
	}

	public void setLimit_sale(String limit_sale) {
		this.limit_sale = limit_sale;
	}

	public String getIs_show_web() {
		return is_show_web;
	}

	public void setIs_show_web(String is_show_web) {
		this.is_show_web = is_show_web;
	}

	public String getDiscount_price() {
		return discount_price;
	}

	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}

	public String getShow_type() {
		return show_type;
	}

	public void setShow_type(String show_type) {
		this.show_type = show_type;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getGoods_volume() {
		return goods_volume;
	}

	public void setGoods_volume(String goods_volume) {
		this.goods_volume = goods_volume;
	}

	public String getIn_promote_time() {
		return in_promote_time;
	}

	public void setIn_promote_time(String in_promote_time) {
		this.in_promote_time = in_promote_time;
	}

	public String getGoods_thumb_1() {
		return goods_thumb_1;
	}

	public void setGoods_thumb_1(String goods_thumb_1) {
		this.goods_thumb_1 = goods_thumb_1;
	}

	public String getIs_on_sale() {
		return is_on_sale;
	}

	public void setIs_on_sale(String is_on_sale) {
		this.is_on_sale = is_on_sale;
	}

	public String getIs_delete() {
		return is_delete;
	}

	public void setIs_delete(String is_delete) {
		this.is_delete = is_delete;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getGoods_img() {
		return goods_img;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}

	public String getTotal_sold_yes_count() {
		return total_sold_yes_count;
	}

	public void setTotal_sold_yes_count(String total_sold_yes_count) {
		this.total_sold_yes_count = total_sold_yes_count;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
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

	public String getShow_price() {
		return show_price;
	}

	public void setShow_price(String show_price) {
		this.show_price = show_price;
	}

	public String getRed_title() {
		return red_title;
	}

	public void setRed_title(String red_title) {
		this.red_title = red_title;
	}

	public String getActivity_type() {
		return activity_type;
	}

	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}

	public String getPostfree_end_date() {
		return postfree_end_date;
	}

	public void setPostfree_end_date(String postfree_end_date) {
		this.postfree_end_date = postfree_end_date;
	}

	public String getGoods_thumb2() {
		return goods_thumb2;
	}

	public void setGoods_thumb2(String goods_thumb2) {
		this.goods_thumb2 = goods_thumb2;
	}

	public String getIs_real() {
		return is_real;
	}

	public void setIs_real(String is_real) {
		this.is_real = is_real;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	/**
	 * Stored as given; nothing here derives it from cat_name or keeps the two consistent.
	 */
	public String getCat_pinyin() {
		return cat_pinyin;
	}

	public void setCat_pinyin(String cat_pinyin) {
		this.cat_pinyin = cat_pinyin;
	}

	public String getCat_url() {
		return cat_url;
	}

	public void setCat_url(String cat_url) {
		this.cat_url = cat_url;
	}

	public String getGoods_url() {
		return goods_url;
	}

	public void setGoods_url(String goods_url) {
		this.goods_url = goods_url;
	}

	/**
	 * Same field name as in GoodsInfoModulebean, so a copy between the two classes can pair these
	 * getters and setters directly.
	 */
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
	 * Like every setter in this class, overwrites the previous value without checks.
	 */
	public void setNo_water_565(String no_water_565) {
		this.no_water_565 = no_water_565;
	}

}

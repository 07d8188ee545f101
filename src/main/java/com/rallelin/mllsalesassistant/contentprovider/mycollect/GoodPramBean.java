/*
 * Bundles a nested Param carrying a goods_id with three preset String values; param starts null,
 * and needAll and serviceName can only be changed through their public fields since they have no
 * accessors.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

public class GoodPramBean extends BaseBean {

	public Param param;
	public String needAll = "0";
	public String serviceName = "IOS_HSV1_GoodsInfo";
	public String format = "json";

	public Param getParam() {
		return param;
	}

	public void setParam(Param param) {
		this.param = param;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public static class Param extends BaseBean {

		public String goods_id;

		public String getGoods_id() {
			return goods_id;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

	}

}

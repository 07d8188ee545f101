/*
 * Turns a parsed GoodsToCollectListBean into a ResponsBean that holds a list of MyCollectListBean
 * and a pager value, then hands the same ResponseBean, with its data replaced, to the caller's
 * callback. Only goods whose is_on_sale equals "1" are copied across field by field. A response
 * without a goods list still counts as a success, with an empty list and pager 0.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.GoodsToCollectListBean;
import com.rallelin.mllsalesassistant.contentprovider.bean.MyCollectListBean;

import java.util.ArrayList;
import java.util.List;

class CollectListConverter implements ResultCallback {

	final CollectRequestManager manager;
	final ResultCallback callback;

	CollectListConverter(final CollectRequestManager manager, final ResultCallback callback) {
		super();
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onResult(ResponseBean what) {
		// data must already hold a GoodsToCollectListBean; any other type fails the cast, and a
		// null here makes the next line throw.
		final GoodsToCollectListBean tmp = (GoodsToCollectListBean) what.data;

		final GoodsToCollectListBean.GoodsListBean temps = tmp.getGoods_list();

		final ResponsBean lastResult = new ResponsBean();
		// With no goods_list the caller still gets onResult, with an empty list and pager 0, so it
		// never has to handle a null list.
		if (temps == null) {
			lastResult.setLists(new ArrayList<MyCollectListBean>());
			lastResult.setPager(0);
			what.data = lastResult;
			callback.onResult(what);
			return;
		}
		final List<GoodsToCollectListBean.GoodslBean> list = temps.getGlist();


		final List<MyCollectListBean> listBean = new ArrayList<MyCollectListBean>();
		final List<MyCollectListBean> listBean2 = new ArrayList<MyCollectListBean>();
		// Example: three goods with is_on_sale "1", "0" and null give one entry; calling equals on
		// the constant keeps a missing flag from throwing.
		for (GoodsToCollectListBean.GoodslBean goodlBean : list) {
			//已下架的商品不显示
			if (  "1".equals(goodlBean.getIs_on_sale())) {
				final MyCollectListBean bean1 = new MyCollectListBean();
				bean1.setRec_id(goodlBean.getRec_id());
				bean1.setAdd_time(goodlBean.getAdd_time());
				bean1.setGoods_id(goodlBean.getGoods_id());
				bean1.setGoods_link(goodlBean.getGoods_link());
				bean1.setGoods_name(goodlBean.getGoods_name());
				bean1.setGoods_thumb(goodlBean.getGoods_thumb());
				bean1.setGoods_thumb_1(goodlBean.getGoods_thumb_1());
				bean1.setGoods_thumb_1_345_229(goodlBean.getGoods_thumb_1_345_229());
				bean1.setGoods_thumb_1_345_229(goodlBean.getGoods_thumb_1_345_229());
				bean1.setGoods_thumb_1_576_382(goodlBean.getGoods_thumb_1_576_382());
				bean1.setGoods_thumb_290_192(goodlBean.getGoods_thumb_290_192());
				bean1.setGoods_thumb_345_229(goodlBean.getGoods_thumb_345_229());
				bean1.setGoods_thumb_576_382(goodlBean.getGoods_thumb_576_382());
				bean1.setPromote_end_date(goodlBean.getPromote_end_date());
				bean1.setPromote_start_date(goodlBean.getPromote_start_date());
				// Every on-sale item needs a non-null price_type, or these lines throw a
				// NullPointerException.
				bean1.setShow_price(goodlBean.getPrice_type().getShow_price());
				bean1.setType(goodlBean.getPrice_type().getType());
				bean1.setPopularity(goodlBean.getPopularity());
				bean1.setCommentcount(goodlBean.getCommentcount());
                bean1.setPrice_type(goodlBean.getPrice_type());
				listBean.add(bean1);
			}
		}
		// The lists handed on are a separate copy of the filtered entries.
		listBean2.addAll(listBean);
		lastResult.setLists(listBean2);
		// The pager comes from the response's collection_all value, not from the filtered size, so
		// it can differ from the number of entries when items are skipped.
		lastResult.setPager(tmp.getCollection_all());
		what.data = lastResult;
		callback.onResult(what);

	}

	@Override
	public void onError(ResponseBean error) {
		callback.onError(error);
	}
}

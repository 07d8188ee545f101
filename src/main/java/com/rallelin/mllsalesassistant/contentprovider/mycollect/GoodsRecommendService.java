/*
 * Entry point that screens use for goods requests, built on GoodsRecommendApi. Recommendation
 * results pass through UnwrapCallback, so the listener receives the bare List<MatcjGoodsBean> in
 * data instead of the MyBean wrapper. Goods-list results pass through ForwardCallback unchanged.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.content.Context;

import com.rallelin.mllsalesassistant.utils.CollectListener;

public class GoodsRecommendService
{
    private final GoodsRecommendApi api;

    public GoodsRecommendService(Context context)
    {
        api = new GoodsRecommendApi(context);
    }

    public void fetchRecommendGoods(String itemId, final String flagId, final CollectListener callback)
    {
        final ResponseBean result = new ResponseBean();
        result.flagId = flagId;
        api.fetchRecommendGoods(itemId, flagId,new UnwrapCallback(this,callback));
    }

    public void fetchGoodsList(String flagId, String id, String pageSize, String lastPageId, final CollectListener callback)
    {
        final ResponseBean result = new ResponseBean();
        result.flagId = flagId;
        api.fetchGoodsList(flagId, id, pageSize, lastPageId,new ForwardCallback(this,callback));
    }
}

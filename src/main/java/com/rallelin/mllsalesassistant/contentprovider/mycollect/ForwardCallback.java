/*
 * Passes both outcomes of a goods-list request straight to the caller's listener, so the caller
 * gets the ResponseBean in the shape the API produced.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.utils.CollectListener;

class ForwardCallback implements CollectListener
{
    final GoodsRecommendService service;
    final CollectListener callback;

    ForwardCallback(GoodsRecommendService service,CollectListener callback)
    {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResult(ResponseBean responseBean)
    {
        // The same ResponseBean is handed on with its data untouched, unlike the recommendation
        // path, which unwraps it.
        callback.onResult(responseBean);
    }

    @Override
    public void onCancelCollect(ResponseBean responseBean)
    {
        callback.onCancelCollect(responseBean);
    }
}

/*
 * On the recommendation path, replaces the MyBean wrapper in data with its lit list before passing
 * success on; errors pass through unchanged.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.utils.CollectListener;

class UnwrapCallback implements CollectListener
{
    final GoodsRecommendService service;
    final CollectListener callback;

    UnwrapCallback(GoodsRecommendService service,CollectListener callback)
    {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResult(ResponseBean responseBean)
    {
        // data must hold a MyBean, which both the cache hit and RecommendResponseHandler supply.
        MyBean contentData = (MyBean) responseBean.data;
        responseBean.data = contentData.lit;
        callback.onResult(responseBean);
    }

    @Override
    public void onCancelCollect(ResponseBean responseBean)
    {
        callback.onCancelCollect(responseBean);
    }
}

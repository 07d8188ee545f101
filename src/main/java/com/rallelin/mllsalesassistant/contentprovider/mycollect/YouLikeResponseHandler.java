/*
 * Handles the HTTP reply to a goods-list request. A 200 body is parsed into a YouLikeBean, cached
 * in goodsCache under the request URL and reported through onResult. A non-200 status, a parse
 * error or a transport failure goes to onCancelCollect with the status and headers.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllsalesassistant.utils.CollectListener;
import com.rallelin.mllsalesassistant.utils.LogUtils;

import org.apache.http.Header;

class YouLikeResponseHandler extends TextHttpResponseHandler
{
    final GoodsRecommendApi owner;
    final Gson gson;
    final ResponseBean result;
    final String requestUrl;
    final CollectListener callback;

    YouLikeResponseHandler(GoodsRecommendApi api, Gson gson, ResponseBean result, String requestUrl, CollectListener callback)
    {
        this.owner = api;
        this.gson = gson;
        this.result = result;
        this.requestUrl = requestUrl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String t)
    {
        // The body is logged before parsing, so it is logged even when parsing fails.
        LogUtils.log(owner.context, "HomeApi", "====http：>猜你喜欢" + t, true);
        if (statusCode == 200)
        {
            try
            {
                YouLikeBean youLikeBean = gson.fromJson(t, YouLikeBean.class);

                result.data = youLikeBean;
                // Each page URL differs by pageSize or startPage, so every page gets its own cache
                // key.
                owner.goodsCache.put(requestUrl, youLikeBean);
                callback.onResult(result);
            } catch (Exception e)
            {
                // A parse error keeps code 200, and an exception from the listener's onResult also
                // lands here.
                result.code = statusCode;
                result.errorMsg = "服务器返回数据异常,请稍后重试";
                result.headers = headers;
                callback.onCancelCollect(result);
            }
        } else
        {
            result.code = statusCode;
            result.errorMsg = "服务器返回数据异常,请稍后重试";
            result.headers = headers;
            callback.onCancelCollect(result);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error)
    {
        // errorMsg carries the raw response body and error carries the Throwable, instead of the
        // fixed message used above.
        result.code = statusCode;
        result.errorMsg = responseBody;
        result.headers = headers;
        result.error = error;
        callback.onCancelCollect(result);
    }
}

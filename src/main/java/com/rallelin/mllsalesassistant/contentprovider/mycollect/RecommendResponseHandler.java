/*
 * Handles the HTTP reply to a recommendation request. A 200 body is parsed as a JSON array into
 * List<MatcjGoodsBean>, wrapped in a MyBean, stored in the API's goodsCache under the request URL
 * and reported through onResult. A non-200 status, a parse error or a transport failure is
 * reported through onCancelCollect, with the status code and headers written into the same
 * ResponseBean.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllsalesassistant.utils.CollectListener;
import com.rallelin.mllsalesassistant.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

class RecommendResponseHandler extends TextHttpResponseHandler
{
    final GoodsRecommendApi owner;
    final Gson gson;
    final ResponseBean result;
    final String requestUrl;
    final CollectListener callback;
    RecommendResponseHandler(GoodsRecommendApi api, Gson gson, ResponseBean result, String requestUrl, CollectListener callback) {
        this.owner = api;
        this.gson = gson;
        this.result = result;
        this.requestUrl = requestUrl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String t)
    {
        if (statusCode == 200)
        {
            try {
                Type collectionType = (new GoodsListTypeToken(this))
                        .getType();
                // A body that is not a JSON array of matching objects makes fromJson throw, which
                // lands in the catch below.
                List<MatcjGoodsBean> myBean = (List<MatcjGoodsBean>) gson.fromJson(t, collectionType);
                MyBean myBean2 = new MyBean();
                myBean2.lit = myBean;
                result.data = myBean2;
                // The cache is written before the listener runs. An exception thrown by the
                // listener's onResult is also caught below and leads to an onCancelCollect call.
                owner.goodsCache.put(requestUrl, myBean2);
                callback.onResult(result);
            } catch (Exception e) {
                result.code = statusCode;
                // Both error branches use the same fixed message; a parse failure keeps code 200,
                // while a non-200 reply keeps its own code.
                result.errorMsg = "服务器返回数据异常,请稍后重试";
                result.headers = headers;
                callback.onCancelCollect(result);
            }
        }
        else
        {
            result.code = statusCode;
            result.errorMsg = "服务器返回数据异常,请稍后重试";
            result.headers = headers;
            callback.onCancelCollect(result);
        }
        // Runs after the listener on every onSuccess, whatever the branch.
        LogUtils.log(owner.context, "HomeApi", "====http：>找搭配" + t, true);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error)
    {
        // errorMsg here holds the raw response body instead of the fixed message, and error
        // carries the Throwable.
        result.code = statusCode;
        result.errorMsg = responseBody;
        result.headers = headers;
        result.error = error;
        callback.onCancelCollect(result);
    }
}

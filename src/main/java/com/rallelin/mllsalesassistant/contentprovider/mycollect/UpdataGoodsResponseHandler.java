/*
 * Parses a 200 text response into an UpdataGoodsBean with the client's Gson, stores it in the
 * shared ResponseBean and calls onResult. A non-200 success status, or any exception thrown in
 * that step, sets a fixed error message, the status code and the headers, then calls onError. A
 * transport failure puts the raw body in errorMsg instead.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class UpdataGoodsResponseHandler extends
        TextHttpResponseHandler {
    final MyCollectApi client;
    final ResponseBean response;
    final ResultCallback callback;

    UpdataGoodsResponseHandler(final MyCollectApi client,
                               final ResponseBean response, final ResultCallback callback) {
        super();
        this.client = client;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {

        if (statusCode == 200) {
            try {
                // A null body makes fromJson return null without throwing, so onResult can then
                // receive null data.
                final UpdataGoodsBean result =
                        client.gson.fromJson(responseString, UpdataGoodsBean.class);
                response.data = result;
                callback.onResult(response);
            } catch (Exception e) {
                response.code = statusCode;
                response.errorMsg = "服务器返回数据异常,请稍后重试";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "服务器返回数据异常,请稍后重试";
            response.headers = headers;
            callback.onError(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable error) {
        response.code = statusCode;
        // errorMsg is the raw body text of the failed request, which may be null.
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);

    }

}

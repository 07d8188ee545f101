/*
 * Parses any successful text response into an UpdataGoodsBean and forwards it to onResult through
 * the shared ResponseBean. When parsing throws or yields null, it routes to its own onFailure with
 * a null Throwable, so every error reaches the callback the same way, with the raw body as
 * errorMsg.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class UpdataGoodsSimpleHandler extends
        TextHttpResponseHandler {
    final MyCollectApi client;
    final ResponseBean response;
    final ResultCallback callback;

    UpdataGoodsSimpleHandler(final MyCollectApi client, final ResponseBean response, final ResultCallback callback) {
        super();
        this.client = client;
        this.response = response;
        this.callback = callback;
    }

    /**
     * Unlike UpdataGoodsResponseHandler, there is no status check here. A parse exception
     * or a null or empty body is reported through onError.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        UpdataGoodsBean result;
        try {
            result = client.gson.fromJson(responseString, UpdataGoodsBean.class);
        } catch (RuntimeException e) {
            result = null;
        }
        if (result == null) {
            // Passes the original status code on to onFailure, so a 200 response with an
            // unparsable body reaches onError carrying code 200.
            onFailure(statusCode, headers, responseString, null);
            return;
        }
        response.data = result;
        callback.onResult(response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable error) {
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }


}

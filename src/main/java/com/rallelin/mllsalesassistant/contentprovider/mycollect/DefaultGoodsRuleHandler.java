/*
 * Turns a text HTTP reply into an UpdataGoodsBean stored on a shared ResponseBean, then reports
 * through the callback. Parsable JSON goes to onResult; an unparsable or empty body is sent on to
 * onFailure, which records the status, body and headers and then calls onError.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Parses the rule query for the default goods into an UpdataGoodsBean, like
 * UpdataGoodsSimpleHandler does for the collected goods.
 */
class DefaultGoodsRuleHandler extends TextHttpResponseHandler {
    final MyCollectApi client;
    final ResponseBean response;
    final ResultCallback callback;

    DefaultGoodsRuleHandler(final MyCollectApi client, final ResponseBean response, final ResultCallback callback) {
        super();
        this.client = client;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // fromJson returns null for empty input and throws a RuntimeException subclass on
        // malformed JSON; both cases leave data null.
        try {
            response.data = client.gson.fromJson(responseString, UpdataGoodsBean.class);
        } catch (RuntimeException e) {
            response.data = null;
        }
        if (response.data == null) {
            // Passes a null Throwable that onFailure ignores, so the error carries the success
            // status, e.g. 200, with the unparsed body as errorMsg.
            onFailure(statusCode, headers, responseString, null);
            return;
        }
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

/*
 * Turns the text reply to an add-to-collection request into a callback call. A 200 body is parsed
 * with the API's shared Gson into a MessageBean, stored on the caller's ResponseBean and passed to
 * onResult. Any other status, any parse error, or a transport failure instead fills in code and
 * errorMsg and goes to onError.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class CollectResponseHandler extends TextHttpResponseHandler {
	final MyCollectApi api;
    final ResponseBean response;
    final ResultCallback callback;

    CollectResponseHandler(MyCollectApi api, ResponseBean response, ResultCallback callback) {
        this.api = api;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        if (statusCode == 200) {
           try {
               MessageBean bean = api.gson.fromJson(responseBody, MessageBean.class);
               response.data = bean;
               callback.onResult(response);
           } catch (Exception e) {
               response.code = statusCode;
               response.errorMsg = "服务器返回数据异常,请稍后重试";
               response.headers = headers;
               callback.onError(response);
           }
           
        }else{
        	response.code = statusCode;
            response.errorMsg = "服务器返回数据异常,请稍后重试";
            response.headers = headers;
            callback.onError(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        response.code = statusCode;
        // On transport failure the raw body becomes the error text, and headers are left unset,
        // unlike the two error paths above.
        response.errorMsg = responseBody;
        callback.onError(response);
    }
}

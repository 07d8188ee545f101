/*
 * Handles a text HTTP response by logging it first. A 200 body is parsed with the client's Gson
 * into an ArrayList of JsonBean.MyJson, stored in the shared ResponseBean, and passed on through
 * onResult. A non-200 status, a parse failure or a transport failure instead fills code, errorMsg
 * and headers on that same ResponseBean and calls onError.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllsalesassistant.utils.LogUtils;

import java.util.ArrayList;

import org.apache.http.Header;

class MyJsonResponseHandler extends TextHttpResponseHandler {
	final MyCollectApi client;
	final ResponseBean response;
	final ResultCallback callback;
	
	
	MyJsonResponseHandler(final MyCollectApi client, final ResponseBean response,
			final ResultCallback callback) {
		super();
		this.client = client;
		this.response = response;
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		LogUtils.log("statusCode & response", statusCode+"&"+responseString);
		// An empty body, a null body or the literal text "null" stops handling here, after the log
		// line above.
		if(responseString == null || "".equals(responseString) || "null".equals(responseString)){
			return;
		}
		if (statusCode == 200) {
			try {
				final ArrayList<JsonBean.MyJson> result = client.gson.fromJson(
						responseString, new MyJsonListTypeToken(
								this).getType());
				response.data = result;
				callback.onResult(response);
			} catch (Exception e) {
				response.code = statusCode;
				response.errorMsg = "检测是否收藏异常";
                response.headers = headers;
				callback.onError(response);
			}
		} else {
			response.code = statusCode;
			response.errorMsg = "检测是否收藏异常";
            response.headers = headers;
			callback.onError(response);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable error) {
		response.code = statusCode;
		// On failure the raw body text becomes the error message, and it may be null.
		response.errorMsg = responseString;
        response.headers = headers;
		callback.onError(response);

	}
}

/*
 * Turns the HTTP reply to a feedback post into a ResponseBean and reports it through the callback.
 * A status-200 body that Gson parses as MesssageBean goes to onResult. Anything else goes to
 * onError with the status code and headers. Either way, the bean that FeedbackApi created, already
 * carrying flagId, is filled in and passed on.
 */
package com.rallelin.mllsalesassistant.contentprovider.feedback;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllsalesassistant.contentprovider.feedback.model.MesssageBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;

import org.apache.http.Header;

class FeedbackResponseHandler extends TextHttpResponseHandler {

    final FeedbackApi api;
    final ResponseBean result;
    final ResultCallback callback;

    FeedbackResponseHandler(FeedbackApi api, ResponseBean result, ResultCallback callback) {
        this.api = api;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        // Only status 200 counts as success. Any other status that reaches onSuccess goes to
        // onError with the fixed failure message.
        if (i == 200) {
            try {
                Gson gson = new Gson();
                System.out.println(s);
                MesssageBean response = gson.fromJson(s, MesssageBean.class);
                result.data = response;
                callback.onResult(result);
            } catch (Exception e) {
                result.code = i;
                result.errorMsg = "请求失败";
                result.headers = headers;
                callback.onError(result);
            }
        } else {
            result.code = i;
            result.errorMsg = "请求失败";
            result.headers = headers;
            callback.onError(result);
        }

    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        // On failure, the response text the library supplies becomes errorMsg. The throwable is
        // not passed on.
        result.code = i;
        result.errorMsg = s;
        result.headers = headers;
        callback.onError(result);
    }
}

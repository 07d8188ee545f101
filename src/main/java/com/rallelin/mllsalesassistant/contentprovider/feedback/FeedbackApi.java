/*
 * Sends one feedback message as a form POST through the shared client. The reply goes to a
 * FeedbackResponseHandler, which reports to the given callback.
 */
package com.rallelin.mllsalesassistant.contentprovider.feedback;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;
import com.rallelin.mllsalesassistant.utils.ApiClient;

/**
 * 客户意见接口
 */
public class FeedbackApi {

    protected final String tag = "UserCinterApi";

    public FeedbackApi(Context context) {

    }

    public void sendFeedback(String username, String content, String flagId, ResultCallback callback) {
        // flagId is stored on the ResponseBean before the request, so it comes back with either
        // the result or the error and lets the caller match the reply to its request.
        ResponseBean result = new ResponseBean();
        result.flagId = flagId;
        AsyncHttpClient mClient = ApiClient.getClient();
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("info", content);
        // The fixed os and md fields are sent with every feedback request.
        params.put("os", "mllsale");
        params.put("md", "feedback");
        mClient.post("http://app.feedback.example/plugins/fastpath/chatapp", params, new FeedbackResponseHandler(this, result, callback));
    }

}

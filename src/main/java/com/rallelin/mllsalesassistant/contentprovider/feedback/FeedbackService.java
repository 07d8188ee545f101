/*
 * Entry point for submitting feedback: it wraps the caller's callback in a FeedbackCallbackAdapter
 * and hands the request to the FeedbackApi created in the constructor.
 */
package com.rallelin.mllsalesassistant.contentprovider.feedback;

import android.content.Context;

import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;

public class FeedbackService {
    FeedbackApi api;
    public FeedbackService(Context context){
        api = new FeedbackApi(context);
    }

    public void submitFeedback(String username,String content,String flagId,ResultCallback callback){
        api.sendFeedback(username, content, flagId, new FeedbackCallbackAdapter(this,callback));
    }
}

/*
 * Sits between FeedbackResponseHandler and the caller's callback: it forwards each result and
 * error bean to the wrapped callback.
 */
package com.rallelin.mllsalesassistant.contentprovider.feedback;

import com.rallelin.mllsalesassistant.contentprovider.feedback.model.MesssageBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;

/**
 * CallbackAdapter
 */
class FeedbackCallbackAdapter implements ResultCallback {

    final ResultCallback callback;
    final FeedbackService service;


    FeedbackCallbackAdapter(FeedbackService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResult(ResponseBean responseBean) {

        // The cast requires data to be a MesssageBean or null. The same bean, with the same data,
        // is then passed on.
        MesssageBean result = (MesssageBean) responseBean.data;

        responseBean.data = result;

        callback.onResult(responseBean);
    }

    @Override
    public void onError(ResponseBean error) {
        callback.onError(error);
    }


}

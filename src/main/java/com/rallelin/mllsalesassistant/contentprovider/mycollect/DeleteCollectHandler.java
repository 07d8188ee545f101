/*
 * Turns the HTTP reply to a delete-from-collection request into a ResultCallback outcome by
 * filling the caller's ResponseBean. A 200 reply parsed by the api's gson into a MessageBean goes
 * to onResult; any other status, a parse error or a transport failure goes to onError with code,
 * message and headers set.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllsalesassistant.utils.LogUtils;

import org.apache.http.Header;

class DeleteCollectHandler extends TextHttpResponseHandler {
    final ResultCallback callback;
    final MyCollectApi manager;
    final ResponseBean result;

    DeleteCollectHandler(MyCollectApi myCollectApi, ResponseBean responseBean, ResultCallback resultCallback) {
        this.manager = myCollectApi;
        this.result = responseBean;
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str) {
        LogUtils.log("deleteGoodsToCollect response", str);
        // Only exactly 200 counts, so another 2xx status the library delivers here, such as 204,
        // falls through to the error branch below.
        if (i == 200) {
            // The try also covers the callback, so an exception thrown inside onResult ends in
            // onError on the same bean.
            try {
                this.result.data = this.manager.gson.fromJson(str, MessageBean.class);
                this.callback.onResult(this.result);
                return;
            } catch (Exception e) {
                this.result.code = i;
                this.result.errorMsg = "服务器返回数据异常,请稍后重试";
                this.result.headers = headerArr;
                this.callback.onError(this.result);
                return;
            }
        }
        this.result.code = i;
        this.result.errorMsg = "服务器返回数据异常,请稍后重试";
        this.result.headers = headerArr;
        this.callback.onError(this.result);
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        this.result.code = i;
        // Here the library's response text, not the fixed message, becomes errorMsg.
        this.result.errorMsg = str;
        this.result.headers = headerArr;
        this.callback.onError(this.result);
    }
}

/*
 * Handles the reply to a captcha send request: a 200 body is parsed into a SecurityCodeBean,
 * stored as the shared ResponseBean's data and passed to onResult. A non-200 status, a parse
 * failure or a transport failure sets code, errorMsg and headers and calls onError. Unlike the
 * login handlers it reads no headers for cookies and never uses outer.
 */
package com.rallelin.mllsalesassistant.apis.verification;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllsalesassistant.apis.verification.bean.SecurityCodeBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;

import org.apache.http.Header;

class SendCaptchaHandler extends TextHttpResponseHandler {

    final VerificationClient outer;
    final ResponseBean result;
    final ResultCallback callback;

    SendCaptchaHandler(VerificationClient outer, ResponseBean responseBean, ResultCallback callback) {
        this.outer = outer;
        this.result = responseBean;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (statusCode == 200) {
            try {
                Gson gson = new Gson();
                SecurityCodeBean securityCodeBean = gson.fromJson(responseString, SecurityCodeBean.class);
                // Writes the bean's toString form to standard output.
                System.out.println(securityCodeBean);
                result.data = securityCodeBean;
                callback.onResult(result);
            } catch (Exception e) {
                result.code = statusCode;
                result.errorMsg = "获取数据错误";
                result.headers = headers;
                callback.onError(result);
            }
        } else {
            result.code = statusCode;
            result.errorMsg = "获取数据错误";
            result.headers = headers;
            callback.onError(result);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        result.code = statusCode;
        // Here errorMsg is the raw response text, whereas the other error paths use a fixed
        // message.
        result.errorMsg = responseString;
        result.headers = headers;
        callback.onError(result);
    }
}

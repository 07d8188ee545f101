/*
 * Handles the reply to a token login the same way as LoginResponseHandler, with one extra step. On
 * a 200 reply it passes Set-Cookie headers to ApiClient.syncWebCookiesFromHeaders and parses the
 * body into a SecurityCodeBean. When that bean reports error "0" with an empty mobile_phone, it
 * fills mobile_phone from userName before onResult. Every failure path fills code, errorMsg and
 * headers on the shared ResponseBean and calls onError.
 */
package com.rallelin.mllsalesassistant.apis.verification;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllsalesassistant.apis.verification.bean.SecurityCodeBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;
import com.rallelin.mllsalesassistant.utils.ApiClient;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BufferedHeader;

class TokenLoginResponseHandler extends TextHttpResponseHandler {

    final VerificationClient outer;
    final ResponseBean result;
    final ResultCallback callback;

    TokenLoginResponseHandler(VerificationClient outer, ResponseBean responseBean, ResultCallback callback) {
        this.outer = outer;
        this.result = responseBean;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (statusCode == 200) {
            try {
                if (headers.length > 0) {
                    ArrayList<BufferedHeader> resultHeaders = new ArrayList<>();
                    for (Header item : headers) {
                        // A Header of any other type throws ClassCastException, which the catch
                        // below sends to onError.
                        BufferedHeader header = (BufferedHeader) item;
                        // The match is case-sensitive; only headers named exactly Set-Cookie are
                        // synced.
                        if ("Set-Cookie".equals(header.getName())) {
                            resultHeaders.add(header);
                        }
                    }
                    if (resultHeaders.size() > 0) {
                        ApiClient.syncWebCookiesFromHeaders(outer.context, resultHeaders);
                    }
                }
                Gson gson = new Gson();
                SecurityCodeBean securityCodeBean = gson.fromJson(responseString, SecurityCodeBean.class);
                // data points at the same object the next step edits, so the callback sees the
                // filled-in phone.
                result.data = securityCodeBean;
                // Fall back to the user name when a successful login carries no mobile phone
                if (securityCodeBean.error.equals("0") && TextUtils.isEmpty(securityCodeBean.mobile_phone)) {
                    // Example: error "0", mobile_phone "" and userName "u100" give mobile_phone
                    // "u100". A null bean from an empty body, or a null error field, throws
                    // NullPointerException and ends in onError.
                    securityCodeBean.mobile_phone = securityCodeBean.userName;
                }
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
        // Only this path passes the raw response text as errorMsg.
        result.errorMsg = responseString;
        result.headers = headers;
        callback.onError(result);
    }
}

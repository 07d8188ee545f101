/*
 * Sends phone-verification requests to the sales server: requesting a captcha, logging in with
 * phone number and captcha, and logging in with a token. Each method builds a ResponseBean tagged
 * with the caller's flagId, issues an asynchronous GET, and passes this client, the bean and the
 * callback to a dedicated response handler.
 */
package com.rallelin.mllsalesassistant.apis.verification;

import android.content.Context;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpClient;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;
import com.rallelin.mllsalesassistant.utils.ApiClient;

public class VerificationClient {

    final Context context;

    public VerificationClient(Context context) {
        this.context = context;
    }

    public void sendCaptcha(String mobile, String flagId, ResultCallback callback) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // Uri.encode percent-encodes the number, so "+86 138" is sent as "%2B86%20138". This call
        // alone uses its own new AsyncHttpClient rather than ApiClient.
        httpClient.get("http://www.salesapp.example/solr_api/captcha/mobileCaptcha/create_send_captcha.do?phoneNumber=" + Uri.encode(mobile) + "&captchaType=android", null, new SendCaptchaHandler(this, responseBean, callback));
    }

    public void login(String mobile, String captcha, String flagId, ResultCallback callback) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        ApiClient.get("http://www.salesapp.example/java_api/Order/login.do?act=act_login_app&username=" + Uri.encode(mobile) + "&captcha=" + Uri.encode(captcha) + "&appId=android" + "&captchaType=android", null, new LoginResponseHandler(this, responseBean, callback));
    }

    public void loginWithToken(String token, String flagId, ResultCallback callback) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        // Unlike login, this sends only the token, with no appId or captchaType parameters.
        ApiClient.get("http://www.salesapp.example/java_api/Order/login.do?act=act_login_app&token=" + Uri.encode(token), null, new TokenLoginResponseHandler(this, responseBean, callback));
    }
}

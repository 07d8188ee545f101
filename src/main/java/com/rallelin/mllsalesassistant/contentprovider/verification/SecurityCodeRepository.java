/*
 * Passes phone-verification requests to a VerificationClient. Each method forwards its arguments
 * to one client call and hands it the caller's ResultCallback wrapped in a different adapter that
 * also receives this repository.
 */
package com.rallelin.mllsalesassistant.contentprovider.verification;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.verification.VerificationClient;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;

public class SecurityCodeRepository {
    private final VerificationClient api;

    /**
     * Each repository builds its own client from the given context.
     */
    public SecurityCodeRepository(Context context) {
        api = new VerificationClient(context);
    }

    /**
     * Goes through the client's login call, which takes the token along with mobile and code.
     */
    public void verifyCode(String mobile, String code, String token, ResultCallback callback) {
        api.login(mobile, code, token, new CallbackForwarder(this, callback));
    }

    public void sendSecurityCode(String mobilePhone, String softCode, ResultCallback callback) {
        api.sendCaptcha(mobilePhone, softCode, new SecurityCodeBeanCopier(this, callback));
    }

    public void checkSecurityCode(String mobilePhone, String code, ResultCallback callback) {
        api.loginWithToken(mobilePhone, code, new SecurityCodeCopyCallback(this, callback));
    }
}

/*
 * Wraps a ResultCallback and, on success, swaps result.data for a new SecurityCodeBean holding the
 * same nine String values before forwarding the same ResponseBean; errors pass through untouched.
 * A shallow copy suffices because Strings are immutable. result.data must be a non-null
 * SecurityCodeBean, or the cast or first field read throws; logout is not copied, so the copy
 * holds 0.
 */
package com.rallelin.mllsalesassistant.contentprovider.verification;

import com.rallelin.mllsalesassistant.apis.verification.bean.SecurityCodeBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;

class SecurityCodeBeanCopier implements ResultCallback {
    final SecurityCodeRepository owner;
    final ResultCallback callback;

    SecurityCodeBeanCopier(SecurityCodeRepository owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(ResponseBean result) {
        SecurityCodeBean u = (SecurityCodeBean) result.data;
        SecurityCodeBean bean = new SecurityCodeBean();
        bean.alias = u.alias;
        bean.avatar = u.avatar;
        bean.error = u.error;
        bean.mobile_phone = u.mobile_phone;
        bean.msg = u.msg;
        bean.sex = u.sex;
        bean.token = u.token;
        bean.user_id = u.user_id;
        bean.userName = u.userName;
        result.data = bean;
        callback.onResult(result);
    }

    @Override
    public void onError(ResponseBean error) {
        callback.onError(error);
    }
}

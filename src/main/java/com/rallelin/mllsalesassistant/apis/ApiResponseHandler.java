/*
 * Turns the two callbacks it overrides from q into ResultCallback calls. An int code with text
 * becomes onError. A body string is parsed with the owning BaseApi's Gson, and on success its
 * data_list is re-serialized to JSON for onResult.
 */
package com.rallelin.mllsalesassistant.apis;

import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.apis.modle.BaseApiModle;

import org.kymjs.kjframe.http.q;

class ApiResponseHandler extends q {

    final BaseApi api;
    final ResultCallback callback;

    ApiResponseHandler(BaseApi api, ResultCallback callback) {
        super();
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void a(int i, String s) {
        // Code 400 passes the server text through unchanged; any other code, for example 500,
        // reports the fixed prefix followed by 500.
        if (i == 400) {
            callback.onError(s);
        } else {
            callback.onError("服务器异常：" + i);
        }
    }

    @Override
    public void a(String s) {
        try {
            BaseApiModle basemodle = api.gson.fromJson(s, BaseApiModle.class);
            if (basemodle.isSuccess()) {
                callback.onResult(api.gson.toJson(basemodle.getData_list()));
            } else {
                String msg = basemodle.getMsg();
                // A failure message mentioning the user name or password words is replaced by one
                // fixed wording; a null msg reaches onError as null.
                if (msg != null && (msg.contains("用户名") || msg.contains("密码")))
                    msg = "您输入的用户名密码不正确";

                callback.onError(msg);
            }
        } catch (Exception e) {
            // Malformed JSON ends here, and so does a null parse result from empty input, which
            // fails at isSuccess.
            callback.onError("服务器数据异常");
        }
    }

}

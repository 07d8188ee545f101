/*
 * Base for the API and store classes. It holds one default Gson per instance, which the response
 * handler reads through api.gson, and builds handlers bound to this instance.
 */
package com.rallelin.mllsalesassistant.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;

import org.kymjs.kjframe.http.q;

public abstract class BaseApi {

    protected Gson gson;

    public BaseApi() {
        gson = new GsonBuilder().create();
    }

    public q createHandler(ResultCallback callback) {
        return new ApiResponseHandler(this, callback);
    }

    /**
     * 转义SQL字符串常量中的单引号
     */
    protected static String escapeSql(String value) {
        // Doubling quotes lets the value sit inside a single-quoted SQL literal, so O'Neil becomes
        // O''Neil; null stays null.
        return value == null ? null : value.replace("'", "''");
    }

}

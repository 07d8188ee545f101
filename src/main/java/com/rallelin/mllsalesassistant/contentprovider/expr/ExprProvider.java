/*
 * Starts Expr list requests. Each call wraps the caller's listener in a new ExprListHandler and
 * posts the given body through ExprApi, which reports back to that handler.
 */
package com.rallelin.mllsalesassistant.contentprovider.expr;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.ExprApi;
import com.rallelin.mllsalesassistant.contentprovider.ProviderStub;
import com.rallelin.mllsalesassistant.contentprovider.expr.listener.ExprListListener;

/**
 * Expr列表Provider
 */
public class ExprProvider extends ProviderStub {

    private ExprApi api;

    public ExprProvider(Context context) {
        api = new ExprApi(context);
    }

    /**
     * 获取Expr列表
     *
     * @param postFields 请求体
     * @param callback   回调
     */
    public void queryExprList(String postFields, final ExprListListener callback) {
        // A new handler for each request keeps every reply tied to the listener that asked for it.
        ExprListHandler handler = new ExprListHandler(this, callback);
        api.postExpr(postFields, handler);
    }

}

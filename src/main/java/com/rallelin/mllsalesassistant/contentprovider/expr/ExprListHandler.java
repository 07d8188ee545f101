/*
 * Converts the reply to an Expr list request into ExprModle objects and passes the list to the
 * listener. Each element of exprlist becomes one ExprModle with its name and id, in array order.
 * API errors are forwarded to the listener unchanged.
 */
package com.rallelin.mllsalesassistant.contentprovider.expr;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.expr.listener.ExprListListener;
import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;

import java.util.ArrayList;
import java.util.List;

class ExprListHandler implements ResultCallback {

    final ExprProvider provider;

    final ExprListListener listener;

    ExprListHandler(ExprProvider provider, ExprListListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onResult(String response) {
        // Created before parsing, so the listener gets an empty list rather than null when
        // exprlist is missing or empty.
        List<ExprModle> exprList = new ArrayList<ExprModle>();
        JSONObject jsonObject = JSON.parseObject(response);
        JSONArray jsonArray = jsonObject.getJSONArray("exprlist");
        if (jsonArray != null && !jsonArray.isEmpty()) {
            int length = jsonArray.size();
            JSONObject obj;
            ExprModle exprModle;
            for (int i = 0; i < length; i++) {
                obj = jsonArray.getJSONObject(i);
                exprModle = new ExprModle();
                exprModle.setExprName(obj.getString("expr_name"));
                exprModle.setExprId(obj.getString("expr_id"));
                exprList.add(exprModle);
            }
        }

        listener.onExprListLoaded(exprList);
    }

    @Override
    public void onError(String msg) {
        listener.onError(msg);
    }

}

/*
 * Receives either the parsed Expr list for one request or its error message.
 */
package com.rallelin.mllsalesassistant.contentprovider.expr.listener;

import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;

import java.util.List;

public interface ExprListListener {

    void onExprListLoaded(List<ExprModle> list);

    void onError(String msg);

}

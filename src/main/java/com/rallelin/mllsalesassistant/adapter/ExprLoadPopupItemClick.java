/*
 * Item click for the popup built after a fresh query: the clicked position indexes the list the
 * popup was built from. The chosen entry's id goes into the task's exprId field, and its name goes
 * into the row holder before the popup closes.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;

import java.util.List;

class ExprLoadPopupItemClick
        implements android.widget.AdapterView.OnItemClickListener {
    final ExprLoadCallback outer;
    final List exprList;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        ExprModle expr = (ExprModle) exprList.get(i);
        outer.outer.taskInfo.getExprId().setValue(expr.getExprId());
        outer.outer.popupHolder.exprName.setText(expr.getExprName());
        outer.outer.owner.popupWindow.dismiss();
    }

    ExprLoadPopupItemClick(ExprLoadCallback exprloadcallback, List list) {
        outer = exprloadcallback;
        exprList = list;
    }
}

/*
 * Item click for the popup built from the cached list; it does the same as ExprLoadPopupItemClick
 * but reaches the ExprButtonClick directly.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;

import java.util.List;

class ExprPopupItemClick
        implements android.widget.AdapterView.OnItemClickListener {
    final ExprButtonClick outer;
    final List exprList;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Position i must index exprList, the same list the popup was built from.
        ExprModle expr = (ExprModle) exprList.get(i);
        outer.taskInfo.getExprId().setValue(expr.getExprId());
        outer.popupHolder.exprName.setText(expr.getExprName());
        outer.owner.popupWindow.dismiss();
    }

    ExprPopupItemClick(ExprButtonClick exprbuttonclick, List list) {
        outer = exprbuttonclick;
        exprList = list;
    }
}

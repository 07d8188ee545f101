/*
 * Handles the expr list queried by ExprButtonClick. It stores the list under "exprlist" in the
 * application's value store, so later taps with a task node skip the query. It then shows the list
 * as a popup anchored to the tapped view; a query error is shown as a short toast instead.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.expr.listener.ExprListListener;
import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;
import com.rallelin.mllsalesassistant.utils.PopupHelper;

import java.util.List;

class ExprLoadCallback
        implements ExprListListener {

    @Override
    public void onExprListLoaded(List<ExprModle> list) {
        MllApplication.getInstance().putValue("exprlist", list);
        outer.owner.popupWindow = PopupHelper.createExprPopup(outer.owner.activity, list, new ExprLoadPopupItemClick(this, list));
        outer.owner.popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onError(String s) {
        Toast.makeText(outer.owner.activity, s, Toast.LENGTH_SHORT).show();
    }

    final ExprButtonClick outer;
    final View anchorView;

    ExprLoadCallback(ExprButtonClick exprbuttonclick, View view) {
        outer = exprbuttonclick;
        anchorView = view;
    }
}

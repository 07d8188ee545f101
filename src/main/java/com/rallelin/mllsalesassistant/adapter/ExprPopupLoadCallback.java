/*
 * Receives the fetched brand list for ExprPopupClickListener. It caches the list in the
 * application under "exprlist", then builds and shows the selection popup anchored to the
 * originally clicked view. A load error only shows a toast.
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

class ExprPopupLoadCallback implements ExprListListener {

	final ExprPopupClickListener parent;
	final View v;

	ExprPopupLoadCallback(ExprPopupClickListener parent, View v) {
		this.parent = parent;
		this.v = v;
	}

	@Override
	public void onExprListLoaded(List<ExprModle> expr) {
		MllApplication app = MllApplication.getInstance();
		// Caching here makes the next click take the direct path in ExprPopupClickListener without
		// fetching again.
		app.setAttribute("exprlist", expr);
        // The popup is stored on the adapter before it is shown, so ExprPopupItemListener can
        // dismiss it.
        this.parent.owner.pendingPopup = PopupHelper.createExprPopup(
                this.parent.owner.activity, expr,
				new ExprPopupItemListener(this, expr));
        this.parent.owner.pendingPopup.showAtLocation(v,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onError(String message) {
        // On error no popup is created, and the server message is shown as a short toast.
        Toast.makeText(this.parent.owner.activity, message, Toast.LENGTH_SHORT).show();
	}

}

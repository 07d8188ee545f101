/*
 * Handles a tap in the brand popup built after a fresh fetch. It does the same work as
 * ExprItemClickListener, reaching the row and task info through the load callback's parent.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;

import java.util.List;

class ExprPopupItemListener implements AdapterView.OnItemClickListener {

	final ExprPopupLoadCallback parent;
	final List exprList;

	ExprPopupItemListener(ExprPopupLoadCallback parent,
			List exprList) {
		this.parent = parent;
		this.exprList = exprList;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
		// The position indexes the list passed to the popup, which is also the list cached in the
		// application.
		ExprModle expr = (ExprModle) this.exprList.get(position);

		parent.parent.taskInfo.getExprId().setValue(expr.getExprId());
		parent.parent.holder.exprName.setText(expr.getExprName());

		// This closes the popup that ExprPopupLoadCallback stored in owner.pendingPopup.
		parent.parent.owner.pendingPopup.dismiss();
	}

}

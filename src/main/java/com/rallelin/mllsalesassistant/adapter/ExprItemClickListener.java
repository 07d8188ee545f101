/*
 * Handles a tap in the brand popup when the brand list came from the application cache. It stores
 * the chosen brand id in the task info, shows the brand's name in the row, and closes the popup.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;

import java.util.List;

class ExprItemClickListener implements AdapterView.OnItemClickListener {

	final ExprPopupClickListener parent;
	final List exprList;

	ExprItemClickListener(ExprPopupClickListener parent, List exprList) {
        this.parent = parent;
		this.exprList = exprList;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
		// The position indexes the same list the popup was built from, so the cast relies on that
		// list holding ExprModle items.
		ExprModle expr = (ExprModle) this.exprList.get(position);
		this.parent.taskInfo.getExprId().setValue(expr.getExprId());
        this.parent.holder.exprName.setText(expr.getExprName());

        // pendingPopup is the popup ExprPopupClickListener created and stored on the adapter just
        // before showing it.
        this.parent.owner.pendingPopup.dismiss();
	}
}

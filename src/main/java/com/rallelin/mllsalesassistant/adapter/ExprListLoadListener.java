/*
 * Receives the result of the experience-hall query started by CudanListAdapter. A failure message
 * is shown as a toast. A loaded list is stored under "exprlist", where getView reads it and the
 * adapter's constructor checks for it.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.app.Activity;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.expr.listener.ExprListListener;
import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;

import java.util.List;

class ExprListLoadListener implements ExprListListener {
	final CudanListAdapter adapter;
	final Activity activity;

	ExprListLoadListener(CudanListAdapter adapter, Activity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onError(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onExprListLoaded(List<ExprModle> exprList) {
		MllApplication.getInstance().putValue("exprlist", exprList);
	}
}

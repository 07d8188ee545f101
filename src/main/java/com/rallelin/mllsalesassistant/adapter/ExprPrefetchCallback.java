/*
 * Listener for an expr list query started from TaskListAdapter. A loaded list is only stored under
 * "exprlist" in the application's value store, where ExprButtonClick later looks for it, and
 * nothing is shown. A failure message appears as a short toast on the given activity.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.app.Activity;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.expr.listener.ExprListListener;
import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;

import java.util.List;

class ExprPrefetchCallback
        implements ExprListListener {

    @Override
    public void onExprListLoaded(List<ExprModle> list) {
        MllApplication.getInstance().putValue("exprlist", list);
    }

    @Override
    public void onError(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    final TaskListAdapter owner;
    final Activity activity;

    ExprPrefetchCallback(TaskListAdapter tasklistadapter, Activity activity) {
        owner = tasklistadapter;
        this.activity = activity;
    }
}

/*
 * Receives a loaded list of ExprModle items and stores it in the application-wide attribute store
 * under the key exprlist, where other code can read it. A load error is shown as a short toast.
 */
package com.rallelin.mllsalesassistant.ui;

import android.widget.Toast;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.expr.listener.ExprListListener;
import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;

import java.util.List;

class ExprLoadCallback implements ExprListListener {
    final MainActivity activity;

    ExprLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExprListLoaded(List<ExprModle> exprlits) {
        // A null list skips the store, so any list saved earlier stays in place.
        if (exprlits != null) {
            MllApplication.getInstance().setAttribute("exprlist", exprlits);
        }
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity.k, message, Toast.LENGTH_SHORT).show();
    }
}

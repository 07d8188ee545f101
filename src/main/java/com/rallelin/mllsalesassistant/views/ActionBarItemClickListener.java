/*
 * Adapts a view click into a call on the NewActionBarView.ActionBarClickListener given at
 * construction, passing the clicked view through unchanged.
 */
package com.rallelin.mllsalesassistant.views;

import android.view.View;

class ActionBarItemClickListener implements View.OnClickListener {
    final NewActionBarView view;
    final NewActionBarView.ActionBarClickListener listener;

    ActionBarItemClickListener(NewActionBarView view, NewActionBarView.ActionBarClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null listener turns the click into a no-op rather than a crash.
        if (listener != null) {
            listener.onClick(v);
        }
    }
}

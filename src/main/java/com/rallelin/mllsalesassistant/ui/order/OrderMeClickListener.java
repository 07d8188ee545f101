/*
 * Info-icon handler for the order title bar; a click asks the owning OrderFragment to start
 * MeActivity through its openActivity method.
 */
package com.rallelin.mllsalesassistant.ui.order;

import android.view.View;

import com.rallelin.mllsalesassistant.ui.me.MeActivity;

class OrderMeClickListener implements View.OnClickListener {
    final OrderFragment fragment;

    OrderMeClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(MeActivity.class);
    }
}

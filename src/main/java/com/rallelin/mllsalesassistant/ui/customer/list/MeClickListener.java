/*
 * Opens MeActivity through the fragment's openActivity helper whenever the bound view is clicked;
 * the fragment is the only state held.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import android.view.View;

import com.rallelin.mllsalesassistant.ui.me.MeActivity;

class MeClickListener implements View.OnClickListener {

    final CustomerListFragment fragment;

    MeClickListener(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openActivity(MeActivity.class);
    }
}

/*
 * Click listener for the home title bar's info slot; it opens MeActivity through
 * HomeFragment.openActivity.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import android.view.View;

import com.rallelin.mllsalesassistant.ui.me.MeActivity;

class MeClickListener implements View.OnClickListener {
    final HomeFragment home;
    MeClickListener(HomeFragment home){
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.openActivity(MeActivity.class);
    }
}

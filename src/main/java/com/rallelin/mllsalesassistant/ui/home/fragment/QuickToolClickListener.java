/*
 * Click listener for the home title bar's more icon; it opens the menu through the static
 * MainActivity.instance.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import android.view.View;

import com.rallelin.mllsalesassistant.ui.MainActivity;

class QuickToolClickListener implements View.OnClickListener {
    final HomeFragment home;
    QuickToolClickListener(HomeFragment home){
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        //只是打开menu
        MainActivity.instance.openMenu();
    }
}

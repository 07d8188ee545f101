/*
 * Opens the main menu through MainActivity's static instance, so that instance must already be set
 * when the click arrives.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import android.view.View;

import com.rallelin.mllsalesassistant.ui.MainActivity;

class HomeClickListener implements View.OnClickListener {

    final CustomerListFragment fragment;

    HomeClickListener(CustomerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.openMenu();
    }
}

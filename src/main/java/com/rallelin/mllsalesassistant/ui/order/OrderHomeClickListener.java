/*
 * More-icon handler that OrderWebViewClient installs on the schedule page; a click calls openMenu
 * on the static MainActivity.instance.
 */
package com.rallelin.mllsalesassistant.ui.order;

import android.view.View;

import com.rallelin.mllsalesassistant.ui.MainActivity;

class OrderHomeClickListener implements View.OnClickListener {
    final OrderWebViewClient webViewClient;

    OrderHomeClickListener(OrderWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.openMenu();
    }
}

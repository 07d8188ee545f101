/*
 * More-icon handler set when the order title bar is first built; a click calls openMenu on the
 * static MainActivity.instance, the same action OrderHomeClickListener takes.
 */
package com.rallelin.mllsalesassistant.ui.order;

import android.view.View;

import com.rallelin.mllsalesassistant.ui.MainActivity;

class OrderToolClickListener implements View.OnClickListener {
    final OrderFragment fragment;

    OrderToolClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.openMenu();
    }
}

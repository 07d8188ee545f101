/*
 * Expands the given row layout when run; the adapter reference is held alongside it, but only the
 * layout is touched.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import com.rallelin.mllsalesassistant.views.CustomLinearLayout;

class LayoutRefreshRunnable implements Runnable {

    final CustomerListFragment.CustomerAdapter adapter;

    final CustomLinearLayout layout;

    LayoutRefreshRunnable(CustomerListFragment.CustomerAdapter adapter, CustomLinearLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.expand();
    }
}

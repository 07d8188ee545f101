/*
 * Collapses the given row layout when run; the adapter reference is held alongside it, but only
 * the layout is touched.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import com.rallelin.mllsalesassistant.views.CustomLinearLayout;

class LayoutRestoreRunnable implements Runnable {

    final CustomerListFragment.CustomerAdapter adapter;

    final CustomLinearLayout layout;

    LayoutRestoreRunnable(CustomerListFragment.CustomerAdapter adapter, CustomLinearLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.collapse();
    }
}

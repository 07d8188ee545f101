/*
 * Collapses one row layout when run. ExpandStateListener posts it to each other open row, so that
 * each collapse runs from that row's own view queue.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import com.rallelin.mllsalesassistant.views.CustomLinearLayout;

class CollapseRunnable implements Runnable {

    final ExpandStateListener expandListener;

    final CustomLinearLayout layout;

    CollapseRunnable(ExpandStateListener expandListener, CustomLinearLayout layout) {
        this.expandListener = expandListener;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.collapse();
    }
}

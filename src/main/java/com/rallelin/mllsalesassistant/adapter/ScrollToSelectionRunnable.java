/*
 * Scrolls the adapter's list view to focusedIndex, read when the runnable runs rather than when it
 * was created.
 */
package com.rallelin.mllsalesassistant.adapter;

class ScrollToSelectionRunnable
        implements Runnable {
    final CudanListAdapter owner;


    @Override
    public void run() {
        owner.listView.setSelection(owner.focusedIndex);
    }

    ScrollToSelectionRunnable(CudanListAdapter cudanlistadapter) {
        owner = cudanlistadapter;
    }
}

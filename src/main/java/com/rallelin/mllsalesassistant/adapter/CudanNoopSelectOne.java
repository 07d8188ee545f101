package com.rallelin.mllsalesassistant.adapter;

/**
 * Selection listener that ignores every pick; it only keeps a reference to the owning adapter.
 */
class CudanNoopSelectOne implements NoticeGridAdapter.OnItemSelectListener {
    final CudanListAdapter owner;

    CudanNoopSelectOne(CudanListAdapter cudanlistadapter) {
        owner = cudanlistadapter;
    }

    @Override
    public void onSelect(String s) {
    }
}

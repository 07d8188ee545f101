package com.rallelin.mllsalesassistant.adapter;

/**
 * Selection listener that ignores every pick.
 */
class CudanNoopSelectFour
        implements NoticeGridAdapter.OnItemSelectListener {
    final CudanListAdapter owner;

    @Override
    public void onSelect(String s) {
    }

    CudanNoopSelectFour(CudanListAdapter cudanlistadapter) {
        owner = cudanlistadapter;
    }
}

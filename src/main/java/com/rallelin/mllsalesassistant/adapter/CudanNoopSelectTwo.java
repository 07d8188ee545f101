package com.rallelin.mllsalesassistant.adapter;

/**
 * Selection listener that ignores every pick.
 */
class CudanNoopSelectTwo
        implements NoticeGridAdapter.OnItemSelectListener {
    final CudanListAdapter owner;

    @Override
    public void onSelect(String s) {
    }

    CudanNoopSelectTwo(CudanListAdapter cudanlistadapter) {
        owner = cudanlistadapter;
    }
}

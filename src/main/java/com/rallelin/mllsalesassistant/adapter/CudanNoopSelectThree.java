package com.rallelin.mllsalesassistant.adapter;

/**
 * Selection listener that ignores every pick.
 */
class CudanNoopSelectThree implements NoticeGridAdapter.OnItemSelectListener {
    final CudanListAdapter owner;

    CudanNoopSelectThree(CudanListAdapter cudanlistadapter) {
        owner = cudanlistadapter;
    }

    @Override
    public void onSelect(String s) {
    }
}

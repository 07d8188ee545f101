package com.rallelin.mllsalesassistant.adapter;

/**
 * Grid item-select listener for CudanListAdapter whose onSelect ignores the chosen value and
 * changes nothing.
 */
class CudanContactNoopSelect implements NoticeGridAdapter.OnItemSelectListener {
    final CudanListAdapter owner;

    CudanContactNoopSelect(CudanListAdapter cudanlistadapter) {
        owner = cudanlistadapter;
    }

    @Override
    public void onSelect(String s) {
    }
}

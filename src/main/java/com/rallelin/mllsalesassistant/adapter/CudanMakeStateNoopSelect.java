package com.rallelin.mllsalesassistant.adapter;

/**
 * Grid item-select listener for CudanListAdapter whose onSelect ignores the chosen value and
 * changes nothing.
 */
class CudanMakeStateNoopSelect
        implements NoticeGridAdapter.OnItemSelectListener {
    final CudanListAdapter owner;

    @Override
    public void onSelect(String s) {
    }

    CudanMakeStateNoopSelect(CudanListAdapter cudanlistadapter) {
        owner = cudanlistadapter;
    }
}

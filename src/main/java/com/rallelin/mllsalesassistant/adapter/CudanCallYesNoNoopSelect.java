package com.rallelin.mllsalesassistant.adapter;

/**
 * Grid item-select listener for CudanListAdapter whose onSelect ignores the chosen value and
 * changes nothing.
 */
class CudanCallYesNoNoopSelect implements NoticeGridAdapter.OnItemSelectListener {
    final CudanListAdapter owner;

    CudanCallYesNoNoopSelect(CudanListAdapter cudanlistadapter) {
        owner = cudanlistadapter;
    }

    @Override
    public void onSelect(String s) {
    }
}

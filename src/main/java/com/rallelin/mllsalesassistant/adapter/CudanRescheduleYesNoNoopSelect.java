package com.rallelin.mllsalesassistant.adapter;

/**
 * Grid item-select listener for CudanListAdapter; its onSelect ignores the chosen value and
 * changes no state at all.
 */
class CudanRescheduleYesNoNoopSelect
        implements NoticeGridAdapter.OnItemSelectListener {
    final CudanListAdapter owner;

    @Override
    public void onSelect(String s) {
    }

    CudanRescheduleYesNoNoopSelect(CudanListAdapter cudanlistadapter) {
        owner = cudanlistadapter;
    }
}

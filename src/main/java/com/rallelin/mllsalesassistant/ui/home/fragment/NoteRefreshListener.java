/*
 * Pull-to-refresh listener for NoteListFragment. A pull re-runs loadNotes, which rebuilds the list
 * and ends the refresh. Load-more does nothing.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

class NoteRefreshListener implements PullableLayout.OnRefreshListener {
    final NoteListFragment fragment;
    NoteRefreshListener(NoteListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullableLayout pullableLayout) {
        fragment.loadNotes();
    }

    @Override
    public void onLoadMore(PullableLayout pullableLayout) {

    }
}

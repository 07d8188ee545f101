/*
 * Turns a pull-down on the NoteFragment list into a full reload through loadNotes, which also ends
 * the refresh.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

class PersonalNoteRefreshListener implements PullableLayout.OnRefreshListener {
    final NoteFragment fragment;

    PersonalNoteRefreshListener(NoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullableLayout pullableLayout) {
        fragment.loadNotes();
    }

    /**
     * There is no paging, so a load-more pull does nothing.
     */
    @Override
    public void onLoadMore(PullableLayout pullableLayout) {

    }
}

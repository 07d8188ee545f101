/*
 * Updates NoteListFragment when its notes change. A delete-all broadcast only shows the empty view
 * and does not reload. The other action reloads the list through loadNotes.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;

/**
 * Reacts to the two actions registered in NoteListFragment.registerNoteReceiver.
 */
class NoteReceiver extends BroadcastReceiver {
    final NoteListFragment fragment;

    NoteReceiver(NoteListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent.getAction().equals("com.rallelin.mllsalesassistant.CustomFolwFragment.deleteall")){
            //当前客户下所有的备注都删除
            fragment.emptyView.setVisibility(View.VISIBLE);
            return;
        }

        // The other action is acted on only when it carries a non-null "note" extra; otherwise it
        // is ignored.
        NoteInfoModle noteInfoModle = (NoteInfoModle)intent.getSerializableExtra("note");
        if (noteInfoModle == null) {
            return;
        }
        fragment.emptyView.setVisibility(View.GONE);
        //刷新note列表
        fragment.loadNotes();
    }
}

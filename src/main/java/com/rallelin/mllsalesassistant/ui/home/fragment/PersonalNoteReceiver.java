/*
 * Handles note broadcasts for a NoteFragment. The delete-all action only shows the empty
 * placeholder. The other registered action reloads the list, but only when the intent carries a
 * "note" extra.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;

class PersonalNoteReceiver extends BroadcastReceiver {
    final NoteFragment fragment;

    PersonalNoteReceiver(NoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The list and its adapter are left untouched here; only the placeholder becomes visible.
        if (intent.getAction().equals("com.rallelin.mllsalesassistant.PersonNotoceFragment.deleteall")) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            NoteInfoModle modle = (NoteInfoModle) intent.getSerializableExtra("note");
            // Broadcasts without a serializable "note" extra are ignored.
            if (modle != null) {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.loadNotes();
            }
        }
    }
}

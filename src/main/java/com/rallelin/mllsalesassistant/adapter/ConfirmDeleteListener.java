/*
 * Carries out a confirmed note deletion. It cancels the note's reminder alarm when one is set,
 * deletes the note through the provider, removes it from the adapter's list and redraws the list.
 * The last deletion may also send a broadcast.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;

class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteClickListener parent;

    ConfirmDeleteListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View arg0) {
        if (parent.note.getLetDate() != null
                && !parent.note.getLetDate().equals("")) {
            parent.adapter.cancelAlarm(parent.note.getLetDate());
        }

        parent.noteProvider.deleteById(NoteInfoModle.class, parent.note.getId());
        // Removes the index captured when the row was bound, so the list must not have shifted
        // since that bind.
        parent.adapter.notes.remove(parent.position);

        // When the last note is gone, mode 2 and mode 1 each send their own delete-all broadcast
        // action; any other mode sends nothing.
        if (parent.adapter.notes.size() == 0) {
            if (parent.adapter.mode == 2) {
                Intent intent = new Intent(
                        "com.rallelin.mllsalesassistant.PersonNotoceFragment.deleteall");
                parent.adapter.context.sendBroadcast(intent);
            } else if (parent.adapter.mode == 1) {
                Intent intent = new Intent(
                        "com.rallelin.mllsalesassistant.CustomFolwFragment.deleteall");
                parent.adapter.context.sendBroadcast(intent);
            }
        }
        parent.adapter.notifyDataSetChanged();
    }
}

/*
 * Opens CreateNoteActivity for the note whose row was tapped, so the note can be edited.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;
import com.rallelin.mllsalesassistant.ui.home.CreateNoteActivity;

class EditNoteClickListener implements View.OnClickListener {
    final NoteListAdapter adapter;
    final NoteInfoModle note;

    EditNoteClickListener(NoteListAdapter adapter, NoteInfoModle note) {
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                CreateNoteActivity.class);
        // The note itself goes in under the key "note".
        intent.putExtra("note", note);
        // The edit flag is the string "true", not a boolean, so the receiver has to read it as a
        // string extra.
        intent.putExtra("edit", "true");
        adapter.context.startActivity(intent);
    }
}

/*
 * Opens the note editor in create mode when the add button on NoteActivity is tapped, logging an
 * analytics event before launching it.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AddNoteClickListener implements View.OnClickListener {

    final NoteActivity activity;

    AddNoteClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, CreateNoteActivity.class);
        // The create-mode flag is passed as the string "false" rather than a boolean.
        intent.putExtra("edit", "false");
        MobclickAgent.onEvent(activity.context, "note_add");
        activity.startActivity(intent);
    }
}

/*
 * Toggles voice playback for a note row through the adapter's shared player and switches the row's
 * icon between play and pause.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;

class VoicePlayClickListener implements View.OnClickListener {
    final NoteListAdapter adapter;
    final NoteListAdapter.NoteViewHolder holder;
    final NoteInfoModle note;

    VoicePlayClickListener(NoteListAdapter noteListAdapter, NoteListAdapter.NoteViewHolder holder,
                           NoteInfoModle note) {
        this.adapter = noteListAdapter;
        this.holder = holder;
        this.note = note;
    }

    @Override
    public void onClick(View v) {

        // This checks the shared player, so tapping any row while something is playing stops that
        // playback instead of starting this note.
        if (adapter.voicePlayer.isPlaying()) {
            adapter.voicePlayer.stopPlayback((AnimationDrawable) null);
            holder.voiceStateIcon.setImageResource(android.R.drawable.ic_media_play);
        } else {
            // Playback starts from the note's voice file path. The row shows pause until stopped
            // or until completion redraws the list.
            adapter.voicePlayer.playAudio(note.getVoicePath(), adapter.context, null);
            holder.voiceStateIcon.setImageResource(android.R.drawable.ic_media_pause);
        }
    }
}

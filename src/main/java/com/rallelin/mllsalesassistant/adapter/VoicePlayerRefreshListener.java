/*
 * Receives the completion callback for NoteListAdapter's shared player and redraws the list, which
 * puts each redrawn row's icon back to play.
 */
package com.rallelin.mllsalesassistant.adapter;

import com.rallelin.mllsalesassistant.utils.AudioRecordPlayer;

class VoicePlayerRefreshListener implements AudioRecordPlayer.PlaybackCallback {
    final NoteListAdapter adapter;

    VoicePlayerRefreshListener(NoteListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onComplete() {
        adapter.notifyDataSetChanged();
    }
}

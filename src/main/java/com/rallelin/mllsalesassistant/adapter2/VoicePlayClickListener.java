/*
 * Toggles voice playback for a chat row and drives its speaker icon animation. The adapter keeps
 * one shared voiceAnimation and audioPlayer, so a tap on any row first stops the animation left by
 * the previous row.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class VoicePlayClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final MessageAdapter.ChatMessageViewHolder viewHolder;
    final String audioUrl;

    VoicePlayClickListener(MessageAdapter adapter, MessageAdapter.ChatMessageViewHolder viewHolder, String audioUrl) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.audioUrl = audioUrl;
    }

    @Override
    public void onClick(View view) {
        if (adapter.voiceAnimation != null) {
            adapter.voiceAnimation.stop();
        }
        // The icon's background must be an AnimationDrawable, or this cast throws.
        adapter.voiceAnimation = (AnimationDrawable)
                viewHolder.voiceIcon.getBackground();
        // While audio plays, the tap restarts this row's animation and passes it to stopPlayback;
        // otherwise it starts the animation and plays audioUrl.
        if (adapter.audioPlayer.isPlaying()) {
            if (adapter.voiceAnimation.isRunning()) {
                adapter.voiceAnimation.stop();
            }
            adapter.voiceAnimation.start();
            adapter.audioPlayer.stopPlayback(adapter.voiceAnimation);
        } else {
            adapter.voiceAnimation.start();
            adapter.audioPlayer.playAudio(audioUrl, adapter.context, adapter.voiceAnimation);
        }
    }
}

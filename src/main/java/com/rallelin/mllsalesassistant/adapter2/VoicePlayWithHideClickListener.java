/*
 * Toggles voice playback for the hidden-voice form of a chat row. It uses the adapter's separate
 * hideAnimation field but shares the audioPlayer with VoicePlayClickListener.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class VoicePlayWithHideClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final MessageAdapter.ChatMessageViewHolder viewHolder;
    final String audioUrl;

    VoicePlayWithHideClickListener(MessageAdapter adapter, MessageAdapter.ChatMessageViewHolder viewHolder, String audioUrl) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.audioUrl = audioUrl;
    }

    @Override
    public void onClick(View view) {
        if (adapter.hideAnimation != null) {
            adapter.hideAnimation.stop();
        }
        // The hidden icon's background must be an AnimationDrawable, or this cast throws.
        adapter.hideAnimation = (AnimationDrawable)
                viewHolder.hideVoiceIcon.getBackground();
        // While audio plays, the animation is stopped, passed to stopPlayback and set back as the
        // icon's background.
        if (adapter.audioPlayer.isPlaying()) {
            if (adapter.hideAnimation.isRunning()) {
                adapter.hideAnimation.stop();
            }
            adapter.audioPlayer.stopPlayback(adapter.hideAnimation);
            viewHolder.hideVoiceIcon.setBackgroundDrawable(adapter.hideAnimation);
        } else {
            // Otherwise the animation starts, the row's hideView is removed from layout with GONE,
            // and audioUrl plays.
            adapter.hideAnimation.start();
            viewHolder.hideView.setVisibility(View.GONE);
            adapter.audioPlayer.playAudio(audioUrl, adapter.context, adapter.hideAnimation);
        }
    }
}

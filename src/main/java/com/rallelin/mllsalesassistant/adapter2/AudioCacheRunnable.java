/*
 * Caches a voice message's audio in the app's storage and hands the cached file path back through
 * the adapter's handler, which then plays it on the given row.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.net.Uri;
import android.os.Message;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 音频路径进行缓存
 */
class AudioCacheRunnable implements Runnable {
    final MessageAdapter adapter;
    final String audioUrl;
    final MessageAdapter.ChatMessageViewHolder viewHolder;

    AudioCacheRunnable(MessageAdapter adapter, String audioUrl, MessageAdapter.ChatMessageViewHolder viewHolder) {
        this.adapter = adapter;
        this.audioUrl = audioUrl;
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {
        // Cache files go under the app's private data directory, in ACache/audio.
        File audioDir = new File("/data/data/" + adapter.context.getPackageName() + "/ACache/audio/");
        Uri path = adapter.cacheAudio(audioUrl, audioDir);
        // A null result means nothing was cached, so no message is sent and nothing plays.
        if (path != null) {
            Message msg = new Message();
            Map<String, Object> result = new HashMap<>();
            // The keys "path" and "ViewHolder" and what=1 must match the case 1 branch of
            // MessageHandler, which reads them.
            result.put("path", path.getPath());
            result.put("ViewHolder", viewHolder);
            msg.obj = result;
            msg.what = 1;
            adapter.handler.sendMessage(msg);
        }
    }
}

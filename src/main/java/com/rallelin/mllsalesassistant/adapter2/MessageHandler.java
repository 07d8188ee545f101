/*
 * Applies results posted by AudioCacheRunnable and ProductInfoCallback to chat rows on the thread
 * this handler is bound to. AudioCacheRunnable posts what=1 with a cached audio path.
 * ProductInfoCallback posts its messageType with a product message. Each branch unpacks the map
 * and calls the matching adapter method.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.os.Handler;
import android.os.Message;

import com.rallelin.core.vo.MllChatProductMessage;

import java.util.Map;

class MessageHandler extends Handler {
    final MessageAdapter adapter;

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, so the
     * adapter must build this on a thread that has one.
     */
    MessageHandler(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // The keys read here, "path", "ViewHolder" and "message", must match what the senders put;
        // other what values are ignored.
        switch (msg.what) {
            case 1:
                Map<String, Object> result = (Map<String, Object>) msg.obj;
                String path = (String) result.get("path");
                MessageAdapter.ChatMessageViewHolder holder = (MessageAdapter.ChatMessageViewHolder)
                        result.get("ViewHolder");
                // Plays the cached file on the row that asked for it.
                adapter.playVoice(path, holder);
                break;
            case 2:
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                MessageAdapter.ChatMessageViewHolder vh = (MessageAdapter.ChatMessageViewHolder)
                        map.get("ViewHolder");
                MllChatProductMessage mllChatProductMessage = (MllChatProductMessage)
                        map.get("message");
                // Case 2 and case 3 differ only in the adapter method called; the number comes
                // from the messageType given to ProductInfoCallback.
                adapter.showProductInfo(vh, mllChatProductMessage);
                break;
            case 3:
                Map<String, Object> map2 = (Map<String, Object>) msg.obj;
                MessageAdapter.ChatMessageViewHolder vh2 = (MessageAdapter.ChatMessageViewHolder)
                        map2.get("ViewHolder");
                MllChatProductMessage mllChatProductMessage2 = (MllChatProductMessage)
                        map2.get("message");
                // Shows the product on the row's hidden variant.
                adapter.showProductInfoWithHide(vh2, mllChatProductMessage2);
                break;
        }
    }
}

/*
 * Turns ChatManager's answer into messages for the adapter's MessageHandler, dismissing the
 * loading dialog first in every case. A non-empty list posts what 3 with the first service's
 * username under "phone". An empty list or an error posts an empty what 4.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.os.Bundle;
import android.os.Message;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

class ChatServiceCallback
        implements ChatCallback {
    final ChatClick outer;

    @Override
    public void onServices(List<MllChatService> list) {
        LoadingDialog.dismissLoadingDialog();
        if (list.size() > 0) {
            Message message = new Message();
            message.what = 3;
            Bundle bundle = new Bundle();
            // Only the first match is used; any further services in the list are ignored.
            bundle.putString("phone", list.get(0).getUsername());
            message.setData(bundle);
            outer.owner.messageHandler.sendMessage(message);
            return;
        } else {
            outer.owner.messageHandler.sendEmptyMessage(4);
            return;
        }
    }

    @Override
    public void onError(Exception exception) {
        LoadingDialog.dismissLoadingDialog();
        outer.owner.messageHandler.sendEmptyMessage(4);
    }

    ChatServiceCallback(ChatClick chatclick) {
        outer = chatclick;
    }
}

/*
 * Receives ChatManager's service search result and turns it into a message on the list fragment's
 * handler. Every branch dismisses the loading dialog that ChatLoginClickListener opened.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import android.os.Bundle;
import android.os.Message;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

class ChatServiceCallback implements ChatCallback {

    final ChatLoginClickListener parent;

    ChatServiceCallback(ChatLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onServices(List<MllChatService> datas) {
        LoadingDialog.dismissLoadingDialog();
        // Only the first service is used: its username is sent under the "phone" key with code 3.
        // An empty list and onError both send code 4 with no data.
        if (datas.size() > 0) {
            Message message = new Message();
            message.what = 3;
            Bundle bundle = new Bundle();
            bundle.putString("phone", datas.get(0).getUsername());
            message.setData(bundle);
            parent.adapter.fragment.handler.sendMessage(message);
        } else {
            parent.adapter.fragment.handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onError(Exception e) {
        LoadingDialog.dismissLoadingDialog();
        parent.adapter.fragment.handler.sendEmptyMessage(4);
    }
}

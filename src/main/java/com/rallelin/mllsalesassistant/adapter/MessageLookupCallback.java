/*
 * Turns the chat-service lookup result into a message for the adapter's OrderHandler. It sends
 * code 3 with the first service's username under "phone" when any service is found, and code 4
 * when the list is empty or the lookup fails.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.os.Bundle;
import android.os.Message;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

class MessageLookupCallback implements ChatCallback {
    final MessageClickListener listener;

    MessageLookupCallback(MessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServices(List<MllChatService> data) {
        // The loading dialog is dismissed first on both the success and the error path.
        LoadingDialog.dismissLoadingDialog();
        if (data.size() > 0) {
            Message msg = new Message();
            msg.what = 3;
            Bundle bundle = new Bundle();
            bundle.putString("phone", data.get(0).getUsername());
            msg.setData(bundle);
            listener.adapter.handler.sendMessage(msg);
        } else {
            listener.adapter.handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onError(Exception e) {
        LoadingDialog.dismissLoadingDialog();
        listener.adapter.handler.sendEmptyMessage(4);
    }

}

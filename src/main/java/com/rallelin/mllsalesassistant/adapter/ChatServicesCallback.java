/*
 * Turns ChatManager's service-search result into a message for the adapter's uiHandler, so the UI
 * work runs in CallMessageHandler rather than in this callback. A match sends code 3 with the
 * first username. No match and an error both send code 4.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.os.Bundle;
import android.os.Message;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

class ChatServicesCallback implements ChatCallback {

    final ChatClickListener parent;

    ChatServicesCallback(ChatClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onServices(List<MllChatService> list) {
        // The loading dialog is dismissed first on both paths, so it never stays up after the
        // lookup ends.
        LoadingDialog.dismissLoadingDialog();
        // Only list.get(0) is used; for example, a list of three services forwards just the first
        // username.
        if (list.size() > 0) {
            Message message = new Message();
            message.what = 3;
            Bundle data = new Bundle();
            data.putString("phone", list.get(0).getUsername());
            message.setData(data);
            parent.owner.uiHandler.sendMessage(message);
        } else {
            parent.owner.uiHandler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onError(Exception e) {
        LoadingDialog.dismissLoadingDialog();
        // An error is reported to the user the same way as "no service found".
        parent.owner.uiHandler.sendEmptyMessage(4);
    }

}

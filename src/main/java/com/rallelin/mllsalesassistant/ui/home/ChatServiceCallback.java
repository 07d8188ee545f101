/*
 * Handles the result of the chat-service search started by ShareClickListener and reports it to
 * the owning activity through its Handler. A non-empty result posts message 3 with a bundle under
 * "phone", holding the customer's mobile, or the name when the mobile is null or empty. An empty
 * result or an error posts the empty message 4. The loading dialog is closed on every path.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.os.Bundle;
import android.os.Message;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

class ChatServiceCallback implements ChatCallback {
    final ShareClickListener parent;

    ChatServiceCallback(ShareClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public void onServices(List<MllChatService> modles) {
        LoadingDialog.dismissLoadingDialog();
        if (modles.size() > 0) {
            Message msg = new Message();
            msg.what = 3;
            Bundle bundle = new Bundle();
            if (parent.survey.getMobile() != null && !parent.survey.getMobile().equals(""))
                bundle.putString("phone", parent.survey.getMobile());
            else bundle.putString("phone", parent.survey.getName());
            msg.setData(bundle);
            parent.outerActivity.activity.handler.sendMessage(msg);
        } else {
            parent.outerActivity.activity.handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onError(Exception ex) {
        LoadingDialog.dismissLoadingDialog();
        parent.outerActivity.activity.handler.sendEmptyMessage(4);
    }
}

package com.rallelin.mllsalesassistant.ui.message.chat;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

/**
 * Handles the search for a scanned user name: a match goes to code 7 (open the first user), none
 * or an error to code 6.
 */
class ServiceListCallback implements ChatCallback {
    final MessageListFragment fragment;

    ServiceListCallback(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServices(List<MllChatService> mllChatServices) {
        // Cleared first, so a search with no match or an error leaves no stale users.
        fragment.services.clear();
        LoadingDialog.dismissLoadingDialog();
        if (mllChatServices != null && mllChatServices.size() > 0) {
            fragment.services.addAll(mllChatServices);
            // Both outcomes go to the handler 200 ms later; code 7 reads the users added just
            // above.
            fragment.handler.sendEmptyMessageDelayed(7, 200);
        } else {
            fragment.handler.sendEmptyMessageDelayed(6, 200);
        }
    }

    @Override
    public void onError(Exception e) {
        LoadingDialog.dismissLoadingDialog();
        // An error is shown the same way as no match (code 6).
        fragment.handler.sendEmptyMessageDelayed(6, 200);
    }
}

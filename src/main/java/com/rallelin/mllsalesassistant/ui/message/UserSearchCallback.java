/*
 * Handles the search started from a scanned code in AddFriendsActivity. Matches replace services
 * and, after 200 ms, code 7 opens the first match through QrCodeResultHandler. No match, or an
 * error, posts code 6 for a not-found toast.
 */
package com.rallelin.mllsalesassistant.ui.message;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

class UserSearchCallback implements ChatCallback {
    final AddFriendsActivity activity;
    UserSearchCallback(AddFriendsActivity addFriendsActivity){
        activity = addFriendsActivity;
    }
    @Override
    public void onServices(List<MllChatService> mllChatServices) {
        // Cleared first, so code 7 always reads a match from this search, never one left over from
        // an earlier search.
        activity.services.clear();
        LoadingDialog.dismissLoadingDialog(); //取消搜索中的显示
        if (mllChatServices != null && mllChatServices.size() > 0) {
            activity.services.addAll(mllChatServices);
            activity.handler.sendEmptyMessageDelayed(7, 200);
        } else {
            activity.handler.sendEmptyMessageDelayed(6, 200);
        }
    }

    @Override
    public void onError(Exception e) {
        LoadingDialog.dismissLoadingDialog();
        activity.handler.sendEmptyMessageDelayed(6, 200);
    }
}

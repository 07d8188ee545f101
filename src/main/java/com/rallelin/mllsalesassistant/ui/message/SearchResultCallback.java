/*
 * Handles the results of a typed username search for AddFriendsActivity. It replaces the services
 * list with any matches and, after 200 ms, posts code 2 to list them or code 1 for a not-found
 * toast.
 */
package com.rallelin.mllsalesassistant.ui.message;

import com.rallelin.core.callback.ChatCallback;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.List;

class SearchResultCallback implements ChatCallback {
    final AddFriendsActivity activity;
    SearchResultCallback(AddFriendsActivity addFriendsActivity){
        activity = addFriendsActivity;
    }
    @Override
    public void onServices(List<MllChatService> mllChatServices) {
        // Cleared first, so a search with no matches never leaves the previous matches in the
        // list.
        activity.services.clear();
        LoadingDialog.dismissLoadingDialog(); // 搜索用户完成
        if (mllChatServices != null && mllChatServices.size() > 0) {
            activity.services.addAll(mllChatServices);
            // The 200 ms delay posts the list update through the activity's handler rather than
            // acting directly in this callback.
            activity.handler.sendEmptyMessageDelayed(2, 200);
        } else {
            activity.handler.sendEmptyMessageDelayed(1, 200);
        }
    }

    @Override
    public void onError(Exception e) {
        LoadingDialog.dismissLoadingDialog();
        // An error is reported like a search with no match, but the services list is left as it
        // was.
        activity.handler.sendEmptyMessageDelayed(1, 200);
    }
}

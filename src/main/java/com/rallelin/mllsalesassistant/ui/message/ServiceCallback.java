/*
 * Service listener that AddFriendsActivity registers while it has focus. On a failed add, it
 * stores the exception message and posts code 4, which shows that message or a generic retry toast
 * when it is null.
 */
package com.rallelin.mllsalesassistant.ui.message;

import com.rallelin.core.listener.ServiceListener;
import com.rallelin.core.vo.MllChatService;

class ServiceCallback implements ServiceListener {
    final AddFriendsActivity activity;
    ServiceCallback(AddFriendsActivity addFriendsActivity){
        activity = addFriendsActivity;
    }
    @Override
    public void onServiceAdded(MllChatService service) {

    }

    @Override
    public void onServiceFailed(MllChatService service, Exception e) {
        //失败
        activity.errorMessage = e.getMessage();
        activity.handler.sendEmptyMessage(4);
    }
}

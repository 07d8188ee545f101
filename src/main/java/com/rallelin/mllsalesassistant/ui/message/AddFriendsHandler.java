/*
 * Runs AddFriendsActivity's UI updates on the handler's thread, keyed by message.what. The search
 * callbacks post 1, 2, 6 or 7 after refilling services, ServiceCallback posts 4, and an empty
 * search posts 5. Codes 1 and 6 show the same not-found toast.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.utils.QrCodeResultHandler;

class AddFriendsHandler extends Handler {
    final AddFriendsActivity activity;

    AddFriendsHandler(AddFriendsActivity addFriendsActivity) {
        activity = addFriendsActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                Toast.makeText(activity, "无法找到该用户，请重新输入", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // Shows the list, hides emptyLayout, then hands the freshly filled services list
                // to the adapter.
                activity.resultList.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                activity.adapter.setFriends(activity.services);
                break;
            case 4:
                if(activity.errorMessage != null){
                    Toast.makeText(activity, activity.errorMessage, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity, "添加失败请重试", Toast.LENGTH_SHORT).show();
                }

                break;

            case 5:
                Toast.makeText(activity, "请输入用户名！", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(activity, "无法找到该用户，请重新输入", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                // Relies on UserSearchCallback having just put at least one service in the list;
                // the first match's username goes to QrCodeResultHandler.
                String name = activity.services.get(0).getUsername();
                QrCodeResultHandler qrCodeResultHandler = new QrCodeResultHandler(activity);
                qrCodeResultHandler.handleScannedText(name);
                break;

            default:
                break;
        }
    }
}

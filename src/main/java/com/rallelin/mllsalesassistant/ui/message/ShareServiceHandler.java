/*
 * Finishes the share screen's room loading by message code. Both codes dismiss the loading dialog,
 * so it closes whatever the outcome. Code 1 also pushes the activity's rooms into the adapter, but
 * only when the list is non-empty.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.os.Handler;
import android.os.Message;

import com.rallelin.mllsalesassistant.views.LoadingDialog;

class ShareServiceHandler extends Handler {

    final ShareMllServiceActivity activity;

    ShareServiceHandler(ShareMllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                LoadingDialog.dismissLoadingDialog();
                if (activity.rooms != null && activity.rooms.size() > 0) {
                    activity.adapter.setRooms(activity.rooms);
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                LoadingDialog.dismissLoadingDialog();
                break;
        }
    }
}

/*
 * Handles two kinds of message for MainActivity. A message with what 0 and an Integer payload
 * passes the unread count to the activity. Any other message means the account was signed in on
 * another device. When the activity's l_2 field equals ActivityState.RESUME, a non-cancelable
 * dialog appears, and both of its buttons open login, broadcast finish and close the activity; in
 * any other state the application logs out directly.
 */
package com.rallelin.mllsalesassistant.ui;

import android.os.Handler;
import android.os.Message;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

import org.kymjs.kjframe.KJActivity;

class ForcedLogoutHandler extends  Handler  {
        final MainActivity activity;

        ForcedLogoutHandler(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * 被顶号时弹出提示框
         */
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0 && msg.obj instanceof Integer){
                int unRead = (Integer)msg.obj;
                // Any exception while setting the count is caught and dropped, so one bad update
                // does not end message handling.
                try {
                    activity.setUnreadCount(unRead);
                }catch (Exception e){

                }
            }else {
                if (activity.l_2 == KJActivity.ActivityState.RESUME) {

                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity).builder();

                    alertDialogBuilder.setTitle("错误提示")
                            .setMessage("你的帐号已经在其他设备登录，此设备帐号被迫退出")
                            .setNegativeButton("取消", new LogoutCancelListener(this))
                            .setPositiveButton("确定", new LogoutConfirmListener(this));
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                } else {
                    MllApplication.getInstance().logout();
                }
            }
        }
    }

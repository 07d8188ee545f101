/*
 * Receives incoming chat messages from ChatManager and either passes them on inside the app or
 * posts a system notification. onStartCommand registers one MessageListener the first time it
 * runs, and registers a receiver for the cancel-unread action on each run. Each message goes from
 * onMessageReceived to dispatchMessage, which calls isAppInForeground. If the app is in front, an
 * ordered broadcast restricted to this package carries the message. Otherwise showNotification
 * raises the count for that sender in unreadCounts and posts a notification tagged with the
 * sender. CancelUnreadReceiver clears those counts.
 */
package com.rallelin.mllsalesassistant.services;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.rallelin.core.ChatManager;
import com.rallelin.core.listener.ChatMessageListener;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.utils.AlertNotifier;
import com.rallelin.mllsalesassistant.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 接受接收消息的服务，分辨前后台，是否前台通知
 */
@SuppressLint("NewApi")
public class MLLCOREService extends Service {

    /**
     * Application context from onCreate, used by the listener for the foreground check, the alert
     * and the broadcast.
     */
    private Context appContext;
    /**
     * Null until the first onStartCommand, so repeated starts register only one callback with
     * ChatManager; onDestroy sets it back to null so a later start registers again.
     */
    private MessageListener messageListener;
    private CancelUnreadReceiver cancelReceiver;
    /**
     * Unread count per sender key (msg.getFrom()), shown as the notification number;
     * showNotification raises it and CancelUnreadReceiver clears it.
     */
    private HashMap<String,Integer> unreadCounts ;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.debug("MLLCOREService", "onCreate ");
        appContext = this.getApplicationContext();
        unreadCounts = new HashMap<>();
        cancelReceiver = new CancelUnreadReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (messageListener == null) {
            messageListener = new MessageListener();
            ChatManager.getInstance().registerMessageCallback(messageListener);
        }
        // The action string must match the one CancelUnreadReceiver.onReceive tests, or the counts
        // are never cleared.
        registerReceiver(cancelReceiver, new IntentFilter("com.rallelin.mllsalesassistant.cancleunread.action"));
        // If the system kills the process, the service is not recreated until something starts it
        // again, as MainActivity does in onResume.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(cancelReceiver);
        super.onDestroy();
        ChatManager.getInstance().unregisterMessageCallback(messageListener);
        messageListener = null;
    }

    /**
     * 分发消息
     */
    private void dispatchMessage(MllChatMessage msg, String msgType) {
        //判断是否处于应用前台
        if (isAppInForeground(appContext)) {
            // setPackage keeps the broadcast inside this app; receivers read the message from
            // "msg" and the type from "msgType", which the listener always sets to "0".
            Intent notify = new Intent("com.mll.core.msg");
            notify.setPackage(appContext.getPackageName());
            notify.putExtra("msg", msg);
            notify.putExtra("msgType",msgType);
            appContext.sendOrderedBroadcast(notify, null);
        } else {
            showNotification(msg);
        }
    }

    /**
     * 显示在通知列表
     */
    private void showNotification(MllChatMessage msg) {
        NotificationManager mNM = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
        /** 创建一个通知 */
        PendingIntent pendingIntent;
        // Tapping opens MainActivity; with request code 0 and no flags every notification uses the
        // same PendingIntent.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
        int i = 1;
        // The first message from a sender gives 1; two more before a clear give 2, then 3, and
        // setNumber shows the latest value.
        if(unreadCounts.containsKey(msg.getFrom())) {
            i = unreadCounts.get(msg.getFrom()) + 1;
        }
        unreadCounts.put(msg.getFrom(), i);
        Notification notification;
        if(Build.VERSION.SDK_INT<16){
            notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.ic_launch)
                    .setTicker("有新的消息!")
                    .setContentTitle(msg.getFrom())  //Set the first line of text in the platform notification template.
                    .setContentText(getNotificationText(msg))  //Set the second line of text in the platform notification template.
                    .setContentIntent(pendingIntent)
                    .setDefaults(-1)   //Set the notification sound, vibration and lights.
                    .setNumber(i)    //Set the large number at the right of the notification
                    .getNotification();     //Below API 16 the notification is built with getNotification().
        }else{
            notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.ic_launch)
                    .setTicker("有新的消息!")
                    .setContentTitle(msg.getFrom())  //Set the first line of text in the platform notification template.
                    .setContentText(getNotificationText(msg))  //Set the second line of text in the platform notification template.
                    .setContentIntent(pendingIntent)
                    .setDefaults(-1)   //Set the notification sound, vibration and lights.
                    .setNumber(i)    //Set the large number at the right of the notification
                    .build();     //From API 16 on the notification is built with build().

        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL; //Cancel the notification when clicked.
        // Tag is the sender and the id is always 1, so each sender has one entry that each new
        // message replaces, and different senders get separate entries.
        mNM.notify(msg.getFrom(), 1, notification);
    }

    /**
     * 判断程序是否处于前台
     */
    private boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The app counts as in front only when one of its processes has foreground importance.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list counts as background, so the message becomes a notification.
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    if (packageName.equals(pkg)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 通知栏显示的内容
     */
    private String getNotificationText(MllChatMessage msg) {
        if (msg == null)
            return "";
        String notificationText = null;
        // Types 0 and 6 show the body, types 1, 2 and 5 show fixed placeholders, and any other
        // type leaves the text null.
        switch (msg.getType()) {
            //文本消息
            case 0:
            case 6:
                notificationText = msg.getBody();
                break;
            //图片消息
            case 1:
                notificationText = "[图片]";
                break;
            //语音消息
            case 2:
                notificationText = "[语音]";
                break;
            case 5:
                notificationText = "[商品]";
                break;
        }

        return notificationText;
    }

    /**
     * Only incoming messages are handled; failure and sent callbacks do nothing.
     */
    private class MessageListener implements ChatMessageListener {
        @Override
        public void onMessageReceived(MllChatMessage msg) {
            //检测程序是否处于前台
            if (isAppInForeground(appContext)) {
// 前台提醒
                AlertNotifier.notifyOnce(appContext, msg.getMessageID(), true);
            }
            // Dispatch runs in both cases: in the foreground a message gets the AlertNotifier
            // alert and the in-app broadcast, in the background only the notification.
            dispatchMessage(msg, "0");
        }

        @Override
        public void onMessageFailed(MllChatMessage msg, Exception e) {

        }

        @Override
        public void onMessageSent(MllChatMessage msg) {

        }

    }

    /**
     * Clears every sender's count; notifications already shown are not removed here.
     */
    private class CancelUnreadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.rallelin.mllsalesassistant.cancleunread.action".equals(intent.getAction())) {
                unreadCounts.clear();
            }

        }
    }

}

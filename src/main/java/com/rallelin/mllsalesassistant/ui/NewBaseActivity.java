/*
 * Base activity for the app's screens. It registers each instance with MllApplication in onCreate
 * and unregisters it in onDestroy, and gives subclasses itself as context and activity.
 * onAccountConflict calls handleConflict. That shows a dialog the user cannot cancel only while
 * l_2 equals ActivityState.RESUME; otherwise it sets pendingConflict to 2, and onResume then shows
 * the dialog and resets the flag.
 */
package com.rallelin.mllsalesassistant.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.callbacks.StatusCallback;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

import java.util.List;

import org.kymjs.kjframe.KJActivity;

public class NewBaseActivity extends KJActivity implements StatusCallback{

    /** This activity (the framework's k), under the names subclasses and their listeners use. */
    public Activity context = this;
    public Activity activity = this;

    @Override
    public void d() {

    }

    /**
     * Reads the starting intent: runs after the views are bound, at the start of h().
     */
    public void initIntent() {
    }

    @Override
    public void h() {
        super.h();
        initIntent();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        MllApplication.getInstance().register(this);
    }

    /**
     * 方法名：handleConflict()
     * <p>
     * 功   能：处理用户冲突
     * 参   数：type 冲突type，conflict
     */
    private int pendingConflict = 0;
    /**
     * While resumed only "conflict" shows anything and type must be non-null; when not resumed any
     * type marks a pending conflict, which onResume shows as "conflict".
     */
    public void handleConflict(String type) {
        if (l_2 == ActivityState.RESUME) {
            if (type.equals("conflict")) {
                // Both buttons get listeners built with this activity, and setCancelable(false)
                // means the dialog can only be left through them.
                AlertDialogBuilder alertDialog = new AlertDialogBuilder(this).builder()
                        .setTitle("错误提示").setMessage("你的帐号已经在其他设备登录，此设备帐号被迫退出").setNegativeButton("取消", new NewBaseLogoutClickListener(this)).setPositiveButton("确定", new NewBaseLogoutListener(this));
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        } else {
            pendingConflict = 2;
        }
    }



    /**
     * A null view is ignored; hidden means GONE, so the view takes no layout space.
     */
    public void setViewVisible(View v, boolean visible) {
        if( v!= null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 方法名：isTopActivity()
     * <p/>
     * 功   能：判断某个activity是否位于栈顶
     * 参   数：activity的名字：String clsName
     */
    private boolean isTopActivity(Context context,String clsName) {
        boolean flag = false;
        do {
            if (context == null || TextUtils.isEmpty(clsName)) break;

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List < ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);

            if (taskInfo != null && taskInfo.size() > 0) {
                String runingAtyNm = taskInfo.get(0).topActivity.getClassName();
                flag = clsName.equals(runingAtyNm);
                break;
            }
        } while (false);
        return flag;
    }


    /**
     * 方法名：onResume()
     * <p/>
     * 功   能：方便子类调用该父类的onResume方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 2 is the value handleConflict stores when it cannot show the dialog; resetting it after
        // the call means the dialog is shown once.
        if (pendingConflict == 2) {
            handleConflict("conflict");
            pendingConflict = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in onCreate.
        MllApplication.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 账号冲突时的回调
     */
    @Override
    public void onAccountConflict() {
        handleConflict("conflict");
    }

    @Override
    public void onUserUpdated() {

    }

}

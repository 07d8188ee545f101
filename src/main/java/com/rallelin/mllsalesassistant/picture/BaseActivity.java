/*
 * Base activity that receives request outcomes as a ResultCallback and keeps at most one loading
 * dialog, which it closes on a result, an error, a failure or destroy.
 */
package com.rallelin.mllsalesassistant.picture;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;

/**
 * 请求结果回调到界面的Activity基类：子类在onCreate中调用initViews/initData/initListeners，
 * 请求结果到onResult，失败到onFailure；showLoading显示带文字的加载框，收到结果时关闭。
 */
public class BaseActivity extends FragmentActivity implements ResultCallback {

    /**
     * Both context fields are set to this activity in onCreate, so they are null until
     * super.onCreate has run in a subclass.
     */
    public Context context;

    public Context activityContext;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activityContext = this;
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    /**
     * 显示加载框
     */
    public void showLoading(String message) {
        // The dialog is created on first use and then reused, so a second showLoading only changes
        // the message of the same dialog instead of stacking a new one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    private void dismissLoading() {
        // The guard makes dismissal do nothing when showLoading was never called or the dialog is
        // already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResult(ResponseBean response) {
        dismissLoading();
    }

    @Override
    public void onError(ResponseBean response) {
        // Errors go through onFailure, so a subclass that overrides onFailure handles both paths;
        // an override that skips super leaves the dialog open.
        onFailure(response);
    }

    public void onFailure(ResponseBean response) {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity is torn down, so it does not outlive the
        // activity's window.
        dismissLoading();
        super.onDestroy();
    }
}

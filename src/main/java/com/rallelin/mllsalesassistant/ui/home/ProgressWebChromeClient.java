/*
 * Drives MllActivity's progress bar from the web view's loading progress and hides it once a page
 * has fully loaded.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 进度条更新类——重写onProgressChanged方法，并获取当前进度
 */
class ProgressWebChromeClient extends WebChromeClient {
    final MllActivity activity;

    ProgressWebChromeClient(MllActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100; only exactly 100 hides the bar, and any lower value shows a
        // hidden bar again, so each new page load makes it reappear.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
            if (activity.progressBar.getVisibility() == View.GONE) {//开始加载网页时显示进度条
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);//设置进度值
        }
    }
}

/*
 * Serves MllActivity's back control; pages that GoodsLinkWebViewClient loads into the same webView
 * are stepped back one at a time before finish is called.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

/**
 * 点击返回键后执行的方法，当后退栈还有网页时向后一页，没有时退出页面
 */
class WebBackClickListener implements View.OnClickListener {
    final MllActivity activity;

    WebBackClickListener(MllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}

/*
 * Intercepts every link followed in MllActivity's web view. A url containing "goods-" opens
 * WebDetail with the product id and share extras; any other url is loaded back into the same view.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallelin.mllsalesassistant.ui.web.WebDetail;

/**
 * Web页面里商品链接点击监听器——重写shouldOverrideUrlLoading,使点击后每次都执行该方法
 */
class GoodsLinkWebViewClient extends WebViewClient {
    final MllActivity activity;

    GoodsLinkWebViewClient(MllActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("goods-")) {
            // Takes the text between "goods-" and the next ".html", e.g. "goods-123.html" yields
            // "123"; split takes a regex, so the dot matches any character.
            String id = url.split("goods-")[1].split(".html")[0];
            Intent intent = new Intent();
            intent.setClass(activity, WebDetail.class);
            // The share URL is the part after the shop host, e.g. "goods-123.html".
            intent.putExtra("shareUrl", url.split(".example/")[1]);
            intent.putExtra("shareTitle", "示例商城");
            intent.putExtra("shareInfoContent", "示例商城");
            intent.putExtra("gid", id);
            activity.startActivity(intent);
        } else {
            view.loadUrl(url);
        }

        // Returning true stops the WebView from navigating by itself, which is why the else branch
        // loads the url explicitly.
        return true;
    }
}

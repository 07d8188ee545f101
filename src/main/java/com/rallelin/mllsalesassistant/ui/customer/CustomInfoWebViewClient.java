package com.rallelin.mllsalesassistant.ui.customer;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the customer detail page inside CustomInfoActivity's WebView.
 */
class CustomInfoWebViewClient extends WebViewClient {
    final CustomInfoActivity activity;

    CustomInfoWebViewClient(CustomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link loads in the same WebView; returning true marks the URL as handled here.
        view.loadUrl(url);
        return true;
    }
}

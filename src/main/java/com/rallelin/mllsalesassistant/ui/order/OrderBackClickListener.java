/*
 * Back-icon handler for inner order pages. A click makes the title bar's info icon visible again
 * and moves the fragment's WebView back one page in its history.
 */
package com.rallelin.mllsalesassistant.ui.order;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {
    final OrderWebViewClient webViewClient;

    OrderBackClickListener(OrderWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void onClick(View v) {
        webViewClient.fragment.titleBar.setInfoVisibility(View.VISIBLE);
        webViewClient.fragment.webView.goBack();
    }
}

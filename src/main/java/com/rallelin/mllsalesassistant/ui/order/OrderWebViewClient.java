/*
 * Keeps navigation inside the fragment's WebView and updates the fragment's title bar, icons and
 * pageType after each page load.
 */
package com.rallelin.mllsalesassistant.ui.order;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallelin.mllsalesassistant.R;

class OrderWebViewClient extends WebViewClient {
    final OrderFragment fragment;

    OrderWebViewClient(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The two command strings and any URL with "act:setCallTime;" are neither loaded nor acted
        // on here. Any other URL is loaded in this same view, and returning true stops the default
        // handling.
        if ("act:showCalendar;".equals(url) || "act:hidenCalendar;".equals(url)) {

        } else if (url.contains("act:setCallTime;")) {

        } else {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The schedule page sets pageType 0 and a more icon that opens the menu. Any other page
        // sets pageType 1, takes its title from the document and gets a back icon. The info icon
        // is hidden only on the page titled "接单搜索".
        if ("http://m.furniture.example/help_api/common/app_crm_schedual.html".equals(url)) {
            fragment.pageType = 0;
            fragment.titleBar.setTitle("接单排班");
            fragment.titleBar.setMoreIcon(fragment.getResources().getDrawable(R.drawable.quick_tool),
                    new OrderHomeClickListener(OrderWebViewClient.this));
        } else {
            fragment.pageType = 1;
            fragment.titleBar.setTitle(view.getTitle());
            fragment.titleBar.setBackIcon(R.drawable.white_back, new OrderBackClickListener(OrderWebViewClient.this));
            if ("接单搜索".equals(view.getTitle())) {
                fragment.titleBar.setInfoVisibility(View.GONE);
            } else {
                fragment.titleBar.setInfoVisibility(View.VISIBLE);
            }
        }
    }
}

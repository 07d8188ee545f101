/*
 * Mirrors the detail page's load progress onto the activity's progress bar. At 100 the bar is
 * hidden. Any lower value makes a hidden bar visible again and sets it to that value, so 40 shows
 * the bar at 40.
 */
package com.rallelin.mllsalesassistant.ui.customer;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CustomInfoWebChromeClient extends WebChromeClient {
    final CustomInfoActivity activity;


    CustomInfoWebChromeClient(CustomInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
            if (View.GONE == activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
    }
}

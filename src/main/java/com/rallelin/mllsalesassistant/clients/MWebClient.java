/*
 * Serializable holder of WebView page hooks whose URL check returns false and whose page start and
 * finish hooks do nothing; the class is not final, so a subclass may override any of them.
 */
package com.rallelin.mllsalesassistant.clients;

import android.graphics.Bitmap;
import android.webkit.WebView;

import java.io.Serializable;

public class MWebClient implements Serializable {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    public void onPageFinished(WebView view, String url) {

    }
}

/*
 * Hosts the store's mobile site in a WebView under a white title bar. f() sets the title and
 * configures the WebView with a fixed user agent, JavaScript, DOM and database storage, caching
 * and geolocation. It then attaches GoodsLinkWebViewClient and ProgressWebChromeClient and loads
 * the home page with an app-name query parameter. The back key steps back through the page history
 * while there is any.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class MllActivity extends NewBaseActivity {
    @BindView(id = R.id.order_webview)
    WebView webView;
    @BindView(id = R.id.web_progressBar)
    ProgressBar progressBar;
    @BindView(id = R.id.main_title)
    private View titleView;

    private TitleBar titleBar;

    @Override
    public void d() {
        setContentView(R.layout.order_fragment);
    }

    @Override
    public void f() {
        super.f();

        setTitle(getResources().getString(R.string.mll_title));

        // Every page this WebView requests is sent with this user-agent string instead of the
        // device's own.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.3; en-us; SM-N900T Build/JSS15J) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30 in_app_not_footer in_app_not_header");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);


        // Page navigation goes to GoodsLinkWebViewClient and load progress goes to
        // ProgressWebChromeClient; both get this activity.
        webView.setWebViewClient(new GoodsLinkWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.loadUrl("http://m.homeshop.example/?APP_NAME=MLL_ADMIN");
    }


    /**
     * Overloads setTitle with a String parameter. Each call builds a fresh TitleBar whose back
     * icon uses WebBackClickListener.
     */
    public void setTitle(String title) {
        titleBar = new TitleBar(this, titleView);
        titleBar.setBackIcon(R.drawable.mll_back, new WebBackClickListener(this));
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setTitle(title, getResources().getColor(R.color.black));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (webView.canGoBack() == true) {
            webView.goBack();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here while history exists keeps the event from reaching
        // onBackPressed, so the key steps back a page instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows one customer's detail page in a WebView. initIntent reads the customer's number from the
 * "mobile" extra. h then builds the title bar, sets up the WebView, installs the clients that
 * drive the progress bar and the back icon, and replaces the cookies with one that carries the
 * logged-in user's token. Last, it loads the detail page with the number as a query parameter.
 */
package com.rallelin.mllsalesassistant.ui.customer;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class CustomInfoActivity extends NewBaseActivity {
    @BindView(id = R.id.order_webview)
    private WebView webView;
    @BindView(id = R.id.web_progressBar)
    ProgressBar progressBar;
    @BindView(id = R.id.main_title)
    private View titleView;
    private TitleBar titleBar;
    /**
     * Customer phone number from the intent; it is appended to the page URL as is, so when the
     * extra is absent, string concatenation puts the text null in the query.
     */
    private String mobile;

    @Override
    public void d() {
        setContentView(R.layout.order_fragment);
    }

    @Override
    public void initIntent() {
        super.initIntent();
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    public void h() {
        super.h();
        initTitle("客户详情");
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.3; en-us; SM-N900T Build/JSS15J) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30 in_app_not_footer in_app_not_header");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new CustomInfoWebViewClient(CustomInfoActivity.this));
        webView.setWebChromeClient(new CustomInfoWebChromeClient(CustomInfoActivity.this));
        // The user is read from the application's object store under "LOGIN_USER", and getToken is
        // called on it with no null check, so h expects a user to be stored.
        UserModle modle = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
        //同步cookie
        CookieSyncManager.createInstance(CustomInfoActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All cookies are cleared before the token cookie is set, so cookies left from earlier
        // sessions are dropped.
        cookieManager.removeAllCookie();
        String cookie = "ECSCP_ID=" + modle.getToken() + "; Domain=.furniture.example; Path=/";
        String url = "http://m.furniture.example/";
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();

        // The cookie steps come before loadUrl so that the page request can carry the token.
        webView.loadUrl("http://m.furniture.example/help_api/common/app_customer_detail.html?MOBILE=" + mobile);
    }

    /**
     * The back icon finishes this activity, and the title is drawn in white over the page's own
     * bar.
     */
    public void initTitle(String title) {
        titleBar = new TitleBar(this, titleView);
        titleBar.setBackIcon(R.drawable.white_back,
                new CustomInfoBackListener(CustomInfoActivity.this));
        titleBar.setTitle(title, getResources().getColor(R.color.white));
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
}

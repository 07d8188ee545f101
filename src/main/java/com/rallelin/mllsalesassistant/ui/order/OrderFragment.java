/*
 * Hosts the order-scheduling web page in a fragment with its own title bar. initWidget sets the
 * title, configures the WebView, attaches OrderWebViewClient and OrderWebChromeClient, and resets
 * the cookies. It adds the logged-in user's token cookie when a user is stored, then loads the
 * schedule page. The clients update titleBar, pageType and progressBar as pages load and as the
 * page sends messages, and goBack and canGoBack pass through to the WebView history.
 */
package com.rallelin.mllsalesassistant.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.callbacks.StatusCallback;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.BaseFragment;
import com.rallelin.mllsalesassistant.utils.TitleBar;

import org.kymjs.kjframe.ui.BindView;

public class OrderFragment extends BaseFragment implements StatusCallback {
    private View rootView;
    @BindView(id = R.id.order_webview)
    WebView webView;
    @BindView(id = R.id.web_progressBar)
    ProgressBar progressBar;
    @BindView(id = R.id.main_title)
    private View titleView;
    /**
     * Rewritten by OrderWebViewClient.onPageFinished after every page load.
     */
    int pageType = 0;//0接单排班页,1其他页面
    /**
     * Package-visible so that the web clients and OrderBackClickListener can retitle it and swap
     * its icons.
     */
    TitleBar titleBar;

    /**
     * Shared instance created on first use by getInstance; the public constructor still allows
     * separate instances.
     */
    private static OrderFragment instance;

    public OrderFragment() {
        super();
    }


    public static OrderFragment getInstance() {
        if (instance == null) {
            instance = new OrderFragment();
        }
        return instance;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.order_fragment, null);
        return rootView;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // setTitle runs before the clients are attached and the page is loaded, so titleBar exists
        // by the time onPageFinished uses it.
        setTitle(getResources().getString(R.string.order_title));
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.3; en-us; SM-N900T Build/JSS15J) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30 in_app_not_footer in_app_not_header");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.setWebViewClient(new OrderWebViewClient(OrderFragment.this));
        webView.setWebChromeClient(new OrderWebChromeClient(OrderFragment.this));
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Cookies from earlier sessions are cleared before any token cookie is set.
        cookieManager.removeAllCookie();
        UserModle modle = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
        // When no user is stored, the token cookie is skipped and the page still loads without it.
        if (modle != null) {
            String cookie = "ECSCP_ID=" + modle.getToken() + "; Domain=.furniture.example; Path=/";
            String url = "http://m.furniture.example/";
            cookieManager.setCookie(url, cookie);
        }
        // Cookie setup finishes before loadUrl so the first request can carry the token.
        CookieSyncManager.getInstance().sync();
        webView.loadUrl("http://m.furniture.example/help_api/common/app_crm_schedual.html");
    }

    public void setTitle(String title) {
        titleBar = new TitleBar(getActivity(), titleView);
        titleBar.setMoreIcon(getResources().getDrawable(R.drawable.quick_tool), new OrderToolClickListener(OrderFragment.this));
        titleBar.setTitle(title);
        titleBar.setBackgroundColor(getResources().getColor(R.color.system_bg_color));
        // The info icon has no drawable; a click on it opens MeActivity through openActivity.
        titleBar.setInfoIcon(null, new OrderMeClickListener(OrderFragment.this));

    }

    /**
     * Starts the given activity class from the host activity, with no extras.
     */
    public void openActivity(Class pClass) {
        Intent intent = new Intent(getActivity(), pClass);
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * These pass straight through to the WebView's history.
     */
    public void goBack() {
        webView.goBack();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }
}

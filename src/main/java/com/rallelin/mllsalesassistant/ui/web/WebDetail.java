/*
 * Shows a goods page from the shop site and lets the user share it with a customer, call a
 * customer about it, or collect it. h reads the goods id and share fields from the intent, derives
 * a page path when none is given, and fetches the goods record through ProductProvider when the
 * text or image is missing. f sets up the WebView and loads the page. widgetClick routes the four
 * buttons: share and call both build their intent through customerListIntent, and collect reports
 * back through onResult or onError.
 */
package com.rallelin.mllsalesassistant.ui.web;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.CollectRequestManager;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.MessageBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.product.ProductProvider;
import com.rallelin.mllsalesassistant.contentprovider.product.callback.ProductCallback;
import com.rallelin.mllsalesassistant.contentprovider.product.modle.ProductModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.ui.home.CustomListActivity;
import com.rallelin.mllsalesassistant.ui.home.CustomListShareActivity;
import com.rallelin.mllsalesassistant.utils.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

/**
 * 商品详情: shows the goods page of the shop in a WebView. From here the goods can be sent to a
 * customer (CustomListShareActivity), a customer can be called about it (CustomListActivity), and,
 * when "needCollect" is "1", the goods can be added to the collection.
 */
public class WebDetail extends NewBaseActivity implements ResultCallback {

    /**
     * Every page path is appended to this base address when the page is loaded.
     */
    private static final String SHOP_URL = "http://www.shop.example/";

    @BindView(id = R.id.web_detail_back, click = true)
    private TextView backView;
    @BindView(id = R.id.web_detail_title)
    private TextView titleView;
    @BindView(id = R.id.web_detail_progress)
    ProgressBar progressBar;
    @BindView(id = R.id.web_detail_webview)
    private WebView webView;
    @BindView(id = R.id.web_detail_share, click = true)
    private Button shareButton;
    @BindView(id = R.id.web_detail_call, click = true)
    private Button callButton;
    @BindView(id = R.id.web_detail_collect, click = true)
    private Button collectButton;

    /**
     * The share fields are read in h, may be completed later by the product fetch, and are read
     * again each time a customer-list intent is built.
     */
    private String gid;
    private String shareUrl;
    private String shareTitle;
    private String shareInfoContent;
    private String shareImg;

    @Override
    public void d() {
        setContentView(R.layout.web_detail_activity);
    }

    @Override
    public void h() {
        super.h();
        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");
        shareUrl = intent.getStringExtra("shareUrl");
        shareTitle = intent.getStringExtra("shareTitle");
        shareInfoContent = intent.getStringExtra("shareInfoContent");
        shareImg = intent.getStringExtra("shareImg");
        // Without a page path the goods page is built from the goods id.
        if (TextUtils.isEmpty(shareUrl)) {
            // For example, gid "1024" gives the path "goods-1024.html", while a null gid gives
            // "goods-null.html".
            shareUrl = "goods-" + gid + ".html";
        }
        // Opened with only a goods id (a scan, a recommendation, a collection row): the text and image
        // that the customer lists send are taken from the goods record.
        if (!TextUtils.isEmpty(gid) && (TextUtils.isEmpty(shareInfoContent) && TextUtils.isEmpty(shareTitle)
                || TextUtils.isEmpty(shareImg))) {
            // Because && binds tighter than ||, the fetch runs when gid is set and either both
            // texts or the image are missing. With content "x" but no image it still runs, and
            // then only the image is filled in. The logged-in user's token comes from the
            // application registry.
            UserModle user = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
            ProductProvider provider = (ProductProvider) MllApplication.getInstance().getObject("ProductProvider");
            provider.fetchProduct(user.getToken(), "", gid, new ProductCallback() {
                @Override
                public void onSuccess(ProductModle product) {
                    // A null product leaves every share field as it was.
                    if (product == null) {
                        return;
                    }
                    // Text is built only when both content and title are missing, so a passed
                    // title is never replaced. Brand, style and name are joined with no separator.
                    if (TextUtils.isEmpty(shareInfoContent) && TextUtils.isEmpty(shareTitle)) {
                        shareInfoContent = product.getBrand() + product.getStyle() + product.getName();
                    }
                    if (TextUtils.isEmpty(shareImg)) {
                        shareImg = product.getImage();
                    }
                }

                @Override
                public void onError(String error) {
                }
            });
        }
    }

    @Override
    public void f() {
        super.f();
        String title = getIntent().getStringExtra("urlDetail");
        // Falls back to "商品详细" when no "urlDetail" title was passed.
        titleView.setText(TextUtils.isEmpty(title) ? "商品详细" : title);
        // Only the exact string "1" shows the collect button; a missing or different extra hides
        // it.
        collectButton.setVisibility("1".equals(getIntent().getStringExtra("needCollect"))
                ? View.VISIBLE : View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides when progress reaches 100 and shows again at any lower value, such
                // as when a new page starts loading.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        webView.loadUrl(SHOP_URL + shareUrl);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.web_detail_back:
                // Back steps through the WebView's page history first, and closes the activity
                // only when there is no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.web_detail_share:
                // The share fields are read at click time, so if the product fetch has not yet
                // completed, the intent carries whatever was known then.
                startActivity(customerListIntent(CustomListShareActivity.class, "share"));
                break;
            case R.id.web_detail_call:
                startActivity(customerListIntent(CustomListActivity.class, "call"));
                break;
            case R.id.web_detail_collect:
                // The collect request sends the goods id and this device's id, and its outcome
                // arrives in onResult or onError on this activity.
                new CollectRequestManager(this).addCollect(gid, DeviceUtils.getDeviceId(this),
                        "TAG_GOODS_COLLECTGOODS", this);
                break;
        }
    }

    /**
     * The customer lists read "gid", "goodsUrl", "content" and "imgUrl", and "call" picks share or
     * call.
     */
    private Intent customerListIntent(Class<?> target, String call) {
        Intent intent = new Intent(this, target);
        intent.putExtra("call", call);
        intent.putExtra("gid", gid);
        intent.putExtra("goodsUrl", shareUrl);
        // When shareInfoContent is empty, shareTitle is sent as the content instead.
        intent.putExtra("content", TextUtils.isEmpty(shareInfoContent) ? shareTitle : shareInfoContent);
        intent.putExtra("imgUrl", shareImg);
        return intent;
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        MessageBean msg = (MessageBean) responseBean.data;
        // An error field of "0" means the goods were collected. Any other value shows the server's
        // message, and a null body shows nothing.
        if (msg != null && "0".equals(msg.getError())) {
            Toast.makeText(this, "收藏成功!", Toast.LENGTH_SHORT).show();
        } else if (msg != null) {
            Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        // Any failed collect request shows one fixed failure message, whatever the response holds.
        Toast.makeText(this, "收藏失败!", Toast.LENGTH_SHORT).show();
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

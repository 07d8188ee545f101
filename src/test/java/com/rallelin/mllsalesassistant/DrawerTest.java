/*
 * Checks two drawer menu items and the order tab after a login. Each test clicks a view on the
 * main screen and waits for the resulting screen through Screens. It then inspects the WebView's
 * last loaded URL, the login cookie, the visible texts or the image's source resource. The shop
 * test also calls the WebView client's shouldOverrideUrlLoading directly to check that a goods
 * link starts a detail activity.
 */
package com.rallelin.mllsalesassistant;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.home.MllActivity;
import com.rallelin.mllsalesassistant.ui.home.Mllzxing;
import com.rallelin.mllsalesassistant.ui.web.WebDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void shopItemOpensTheShopSite() {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        main.findViewById(R.id.menu_layout1).performClick();
        MllActivity shop = Screens.waitFor(main, MllActivity.class);
        WebView web = (WebView) shop.findViewById(R.id.order_webview);
        // The shop page is loaded with an APP_NAME query parameter.
        assertEquals("http://m.homeshop.example/?APP_NAME=MLL_ADMIN", shadowOf(web).getLastLoadedUrl());
        assertTrue(Screens.texts(shop).contains("美乐乐商城"));

        // a tap on a goods link of the page
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.homeshop.example/goods-39526.html");
        Intent detail = shadowOf(shop).getNextStartedActivity();
        // From goods-39526.html, the id 39526 goes in gid and the page name goes in shareUrl.
        assertEquals(Arrays.asList(WebDetail.class.getName(), "39526", "goods-39526.html"), Arrays.asList(
                detail.getComponent().getClassName(), detail.getStringExtra("gid"), detail.getStringExtra("shareUrl")));
    }

    @Test
    public void downloadItemShowsTheAppQrCode() {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        main.findViewById(R.id.menu_layout4).performClick();
        Mllzxing qr = Screens.waitFor(main, Mllzxing.class);
        assertTrue(Screens.texts(qr).contains("扫码下载"));
        // The code image is found as the second child of tui_app's parent, so this depends on that
        // layout order.
        ViewGroup screen = (ViewGroup) qr.findViewById(R.id.tui_app).getParent();
        ImageView code = (ImageView) screen.getChildAt(1);
        // getCreatedFromResId confirms the drawable was built from the QR-code resource.
        assertEquals(R.drawable.mll_zxing_code, shadowOf(code.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void orderTabLoadsTheSchedulePageWithTheLoginCookie() {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        // The home-tab view must be showing before the order tab is clicked, as in the customers
        // tab setup.
        Screens.until(() -> main.findViewById(R.id.home_custom_cudan).isShown());
        main.findViewById(R.id.type_order_layout).performClick();
        Screens.idle(500);
        String url = "http://m.furniture.example/help_api/common/app_crm_schedual.html";
        assertEquals(url, shadowOf((WebView) main.findViewById(R.id.order_webview)).getLastLoadedUrl());
        UserModle user = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
        // An exact match, so the token cookie is the only cookie set for that URL.
        assertEquals("ECSCP_ID=" + user.getToken(), CookieManager.getInstance().getCookie(url));
        assertTrue(Screens.texts(main).contains("接单排班"));
    }
}

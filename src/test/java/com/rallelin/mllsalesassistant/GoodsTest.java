/*
 * Robolectric tests that log zhangsan in and drive goods look-up, the goods web page, the
 * collection list and designer recommendations against the stub backend. Static helpers open these
 * screens, run a search, read collection rows and their popup menus, read what the backend has
 * stored and read TextViews; CollectTest reuses several of them. A screen is reached by clicking a
 * view and waiting for the activity it starts, and fixed idle times let the stub's replies arrive
 * before anything is asserted. The collection checks rely on the stub's data: six stored goods,
 * five of them listed newest first under date headings.
 */
package com.rallelin.mllsalesassistant;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.home.CustomListActivity;
import com.rallelin.mllsalesassistant.ui.home.CustomListShareActivity;
import com.rallelin.mllsalesassistant.ui.home.GoodsQueryActivity;
import com.rallelin.mllsalesassistant.ui.me.ArchitectRecommendActivity;
import com.rallelin.mllsalesassistant.ui.me.MeActivity;
import com.rallelin.mllsalesassistant.ui.me.MyCollectActivity;
import com.rallelin.mllsalesassistant.ui.web.WebDetail;
import com.rallelin.mllsalesassistant.utils.DeviceUtils;
import com.rallelin.mllsalesassistant.utils.PopupHelper;
import com.rallelin.mllsalesassistant.zxing.activity.CaptureActivity;
import com.rallelin.stub.backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods look-up, the goods detail page, my collection and designer recommendations. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * The short idle lets the home screen settle before its menu is clicked.
     */
    static GoodsQueryActivity openGoodsQuery() {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        Screens.idle(500);
        main.findViewById(R.id.menu_layout2).performClick();
        return Screens.waitFor(main, GoodsQueryActivity.class);
    }

    /**
     * Types the text and presses search; the idle covers the look-up reply, which the caller then
     * reads from the screen or the latest toast.
     */
    static void search(GoodsQueryActivity query, String text) {
        ((EditText) query.findViewById(R.id.goodsid_et)).setText(text);
        query.findViewById(R.id.goods_search).performClick();
        Screens.idle(1500);
    }

    /** Zhangsan's collection, opened from the personal centre. */
    static MyCollectActivity openCollection() {
        return collectionFrom(Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class));
    }

    /**
     * Goes from the home screen to the personal centre (the title bar's right button) and on to my
     * collection; the two-second idle covers loading the list.
     */
    static MyCollectActivity collectionFrom(MainActivity main) {
        Screens.idle(500);
        main.findViewById(R.id.rl_title_right).performClick();
        MeActivity me = Screens.waitFor(main, MeActivity.class);
        me.findViewById(R.id.me_mycollection_rl).performClick();
        MyCollectActivity collection = Screens.waitFor(me, MyCollectActivity.class);
        Screens.idle(2000);
        return collection;
    }

    /** A row of the collection list, scrolled into view. */
    static View row(MyCollectActivity collection, int position) {
        // The RecyclerView binds only rows near the screen and findViewHolderForAdapterPosition
        // gives null for an unbound row, so the row is scrolled to and laid out first.
        RecyclerView list = (RecyclerView) collection.findViewById(R.id.gooods_list);
        list.scrollToPosition(position);
        Screens.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of the collection list as the user scrolls through it, each row's texts joined. */
    static List<String> rows(MyCollectActivity collection) {
        List<String> rows = new ArrayList<String>();
        // The count comes from the adapter rather than the visible children, so rows below the
        // screen are read too.
        int count = ((RecyclerView) collection.findViewById(R.id.gooods_list)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // A date heading belongs to the first row of its group, so that row reads like "最近一周收藏
            // [美家]北欧 实木床头柜 599 2300".
            rows.add(String.join(" ", Screens.texts(row(collection, i))));
        }
        return rows;
    }

    /** Opens the menu of a collected goods row (its action button) and returns the menu's view. */
    static View menu(MyCollectActivity collection, int position) {
        // button_id opens the row's popup; its view is then taken from PopupHelper.
        row(collection, position).findViewById(R.id.button_id).performClick();
        return PopupHelper.getCollectView();
    }

    @Test
    public void looksUpGoodsAndOpensItsPage() {
        GoodsQueryActivity query = openGoodsQuery();
        // A lower-case code still finds the goods, whose code is listed in upper case.
        search(query, "mll-c-1001");
        List<String> texts = Screens.texts(query);
        // On failure the message lists every text on the screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("[美家] 北欧 实木双人床1.8米", "2999", "MLL-C-1001")));

        shadowOf((ListView) query.findViewById(R.id.goods_list)).performItemClick(0);
        WebDetail detail = Screens.waitFor(query, WebDetail.class);
        WebView page = (WebView) detail.findViewById(R.id.web_detail_webview);
        // Item 0 opens the web page of goods 39526.
        assertEquals("http://www.shop.example/goods-39526.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void goodsPageSendsToOrCallsACustomer() {
        GoodsQueryActivity query = openGoodsQuery();
        search(query, "MLL-C-1001");
        shadowOf((ListView) query.findViewById(R.id.goods_list)).performItemClick(0);
        WebDetail detail = Screens.waitFor(query, WebDetail.class);

        // Sharing from the page starts the customer picker in share mode, with the goods' id, page
        // path, name and image path as extras.
        detail.findViewById(R.id.web_detail_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(CustomListShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("share", share.getStringExtra("call"));
        assertEquals("39526", share.getStringExtra("gid"));
        assertEquals("goods-39526.html", share.getStringExtra("goodsUrl"));
        // The name is sent without brackets or spaces: "[美家] 北欧 实木双人床1.8米" becomes
        // "美家北欧实木双人床1.8米".
        assertEquals("美家北欧实木双人床1.8米", share.getStringExtra("content"));
        assertEquals("images/goods/39526.jpg", share.getStringExtra("imgUrl"));
        // Opens the picker with these extras.
        Screens.open(share);

        // Calling from the page starts the customer list in call mode.
        detail.findViewById(R.id.web_detail_call).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(CustomListActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("call", call.getStringExtra("call"));
        Screens.open(call);
    }

    @Test
    public void goodsQueryRefusesEmptyAndUnknownAndTakesScans() {
        GoodsQueryActivity query = openGoodsQuery();
        // Empty input is refused with a toast.
        search(query, "");
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        // An unknown code gives a toast and hides the result list.
        search(query, "MLL-X-0000");
        assertEquals("无法找到该商品，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, query.findViewById(R.id.goods_list).getVisibility());

        // The scan button starts the capture screen.
        query.findViewById(R.id.goods_scan).performClick();
        Intent scan = shadowOf(query).getNextStartedActivity();
        assertEquals(CaptureActivity.class, Screens.open(scan).getClass());
        // A scanned goods code is handed back as the scanner's result and searched like typed
        // text.
        shadowOf(query).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "MLL-G-2001"));
        Screens.idle(1500);
        assertTrue(Screens.texts(query).contains("[美家] 北欧 实木床头柜"));

        // A scanned goods page URL skips the list and opens that page, with the id 39530 taken
        // from the URL.
        shadowOf(query).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result", "http://m.homeshop.example/goods-39530.html"));
        WebDetail detail = Screens.waitFor(query, WebDetail.class);
        assertEquals("39530", detail.getIntent().getStringExtra("gid"));
        // opened with the id alone, the page sends the goods' name and image from the goods record
        Screens.idle(1500);
        detail.findViewById(R.id.web_detail_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals("images/goods/39530.jpg", share.getStringExtra("imgUrl"));
        // The picker must list the customer before a row can be chosen.
        Activity picker = Screens.open(share);
        Screens.until(() -> CustomerTest.names(picker).contains("刘芳"));
        CustomerTest.row(picker, "刘芳").performClick();
        // Choosing a customer shows a dialog with the goods' name in brackets.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog()).contains("[宜居美式真皮三人沙发]"));
    }

    @Test
    public void collectionGroupsGoodsOnSaleByDate() {
        MyCollectActivity collection = openCollection();
        // Each row joins a name and two numbers; the first row of a date group starts with its
        // heading.
        assertEquals(Arrays.asList("最近一周收藏 [美家]北欧 实木床头柜 599 2300", "[美家]北欧 实木双人床1.8米 2999 1520",
                "最近一月收藏 [宜居]美式 真皮三人沙发 6999 430", "最近三月收藏 [宜居]美式 大理石茶几 1899 980",
                "三个月之前收藏 [美家]北欧 实木四门衣柜 4599 610"), rows(collection));
        // 39533 is stored but has no row, so the list leaves it out.
        assertTrue(storedGoods(collection).contains("39533"));
    }

    @Test
    public void collectionFiltersByCategoryAndStyle() {
        MyCollectActivity collection = openCollection();
        ListView categories = (ListView) collection.findViewById(R.id.categrory_one);
        collection.findViewById(R.id.composite_table_id).performClick();
        Screens.idle(300);
        // Each entry shows its count; 全部分类(5) counts the five listed goods, not the six stored.
        assertEquals(Arrays.asList("全部分类(5)", "床头柜(1)", "床(1)", "沙发(1)", "茶几(1)", "衣柜(1)"), Screens.texts(categories));
        // Item 2 is the 床 category.
        shadowOf(categories).performItemClick(2);
        Screens.idle(1000);
        assertEquals("床(1)", text(collection, R.id.composite_text_id));
        assertEquals(Arrays.asList("最近一周收藏 [美家]北欧 实木双人床1.8米 2999 1520"), rows(collection));

        collection.findViewById(R.id.composite_table_id).performClick();
        Screens.idle(300);
        // Going back to all categories first makes the style filter apply to every goods, not only
        // to beds.
        shadowOf(categories).performItemClick(0);
        Screens.idle(1000);
        collection.findViewById(R.id.filtrate_table_id).performClick();
        Screens.idle(300);
        // Item 1 of the style list is 北欧.
        shadowOf((ListView) collection.findViewById(R.id.categrory_two)).performItemClick(1);
        Screens.idle(1000);
        assertEquals("北欧(3)", text(collection, R.id.filtrate_text_id));
        assertEquals(Arrays.asList("最近一周收藏 [美家]北欧 实木床头柜 599 2300", "[美家]北欧 实木双人床1.8米 2999 1520",
                "三个月之前收藏 [美家]北欧 实木四门衣柜 4599 610"), rows(collection));
        collection.findViewById(R.id.check_all).performClick();
        // Checking all sums the three filtered rows: 599 + 2999 + 4599 = 8197.
        assertEquals("共3件,", text(collection, R.id.number));
        assertEquals("￥8197.0元", text(collection, R.id.total_price));
        collection.findViewById(R.id.check_all).performClick();
        // Unchecking all hides the bottom bar with count and total.
        assertEquals(View.GONE, collection.findViewById(R.id.buttom_lin).getVisibility());
    }

    @Test
    public void selectedGoodsShowCountAndTotalPrice() {
        MyCollectActivity collection = openCollection();
        row(collection, 0).findViewById(R.id.check_box_id).performClick();
        row(collection, 2).findViewById(R.id.check_box_id).performClick();
        // Rows 0 and 2: 599 + 6999 = 7598.
        assertEquals("共2件,", text(collection, R.id.number));
        assertEquals("￥7598.0元", text(collection, R.id.total_price));
        collection.findViewById(R.id.check_all).performClick();
        assertEquals("共5件,", text(collection, R.id.number));
        // All five: 599 + 2999 + 6999 + 1899 + 4599 = 17095.
        assertEquals("￥17095.0元", text(collection, R.id.total_price));
        collection.findViewById(R.id.check_all).performClick();
        assertEquals(View.GONE, collection.findViewById(R.id.buttom_lin).getVisibility());
    }

    @Test
    public void deletedGoodsStayGone() {
        MyCollectActivity collection = openCollection();
        View menu = menu(collection, 0);
        // Delete is chosen in the menu and then confirmed with the bottom button.
        menu.findViewById(R.id.del_collect).performClick();
        menu.findViewById(R.id.buttom_btn_lin).performClick();
        Screens.idle(2000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Row 0's goods is gone from the backend; 39533 stays stored though it is never listed.
        assertEquals(Arrays.asList("39526", "39530", "39533", "39532", "39531"), storedGoods(collection));

        // Reopening from the same intent reloads the list from the backend.
        MyCollectActivity again = Screens.waitFor(Screens.open(collection.getIntent()), MyCollectActivity.class);
        Screens.idle(2000);
        assertEquals("[美家]北欧 实木双人床1.8米", text(row(again, 0), R.id.name_id));
        assertEquals(4, rows(again).size());
    }

    @Test
    public void designerRecommendsMatchingAndSimilarGoods() {
        MyCollectActivity collection = openCollection();
        // From a row's menu, designer recommendations start on the matching tab.
        menu(collection, 0).findViewById(R.id.designers_recommend).performClick();
        ArchitectRecommendActivity recommend = Screens.waitFor(collection, ArchitectRecommendActivity.class);
        Screens.idle(1500);
        // The first grid item of the matching tab opens the page of goods 39526.
        assertTrue(Screens.texts(recommend).contains("[美家]北欧  实木双人床1.8米"));
        grid(recommend, 0).findViewById(R.id.linear_left).performClick();
        assertEquals("39526", Screens.waitFor(recommend, WebDetail.class).getIntent().getStringExtra("gid"));

        // The similar tab loads its own goods list.
        recommend.findViewById(R.id.similarity_id).performClick();
        Screens.idle(1500);
        assertTrue(Screens.texts(recommend).contains("[宜居]现代简约  简约烤漆床头柜"));
        grid(recommend, 1).findViewById(R.id.linear_left).performClick();
        assertEquals("39529", Screens.waitFor(recommend, WebDetail.class).getIntent().getStringExtra("gid"));

        // Left and opened again, then recreated by the system as on a rotation, the restored similar tab
        // still asks for this goods.
        new Instrumentation().callActivityOnDestroy(recommend);
        // A fresh screen for the same goods, started from the first one's intent.
        ActivityController<ArchitectRecommendActivity> again =
                Robolectric.buildActivity(ArchitectRecommendActivity.class, recommend.getIntent()).setup();
        again.get().findViewById(R.id.similarity_id).performClick();
        Screens.idle(1500);
        again.recreate();
        Screens.idle(1500);
        // After recreation the restored fragment at index 1 still holds this goods' similar list.
        assertTrue(Screens.texts(grid(again.get(), 1)).contains("[宜居]现代简约  简约烤漆床头柜"));
    }

    /** The first row of the goods grid of the recommendation tab with the given index. */
    static View grid(ArchitectRecommendActivity recommend, int tab) {
        // Tabs are looked up by position in the fragment manager, so index 0 is the matching tab
        // and 1 the similar one only while they were added in that order.
        View fragment = recommend.getSupportFragmentManager().getFragments().get(tab).getView();
        // Only the first child of the grid is returned, enough for one click or text check.
        return ((ListView) fragment.findViewById(R.id.gri_dmatch)).getChildAt(0);
    }

    /** The goods ids of a collector's collection as the shop stores it. */
    static List<String> storedGoods(Activity activity) {
        List<String> ids = new ArrayList<String>();
        // The stub keys a collection by the device id followed by "mll".
        for (Object item : BackendServer.collection(DeviceUtils.getDeviceId(activity) + "mll")) {
            ids.add(((JSONObject) item).getString("goods_id"));
        }
        return ids;
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view finds ids anywhere in the window.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

/*
 * Robolectric tests for the four home task screens (促单邀约, 成单邀约, 到店未下单, 订单完成), plus static helpers
 * that TaskFormTest imports. home logs in and waits for a task count on the home tab. open taps a
 * home button and waits until the new screen shows a given text. tap finds a visible TextView by
 * its exact text and clicks it the way a user would. The tests then check toasts, screen texts,
 * the stub backend's saved task fields and recorded requests. popup searches window roots other
 * than the activity's own, which covers dialogs and popup windows. The expected values depend on
 * the data seeded for each user.
 */
package com.rallelin.mllsalesassistant;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.customer.FollowActivity;
import com.rallelin.mllsalesassistant.ui.home.ChengdanActivity;
import com.rallelin.mllsalesassistant.ui.home.CudanActivity;
import com.rallelin.mllsalesassistant.ui.home.OrderFinishActivity;
import com.rallelin.mllsalesassistant.ui.home.UnorderActivity;
import com.rallelin.mllsalesassistant.ui.home.UnorderCustomListActivity;
import com.rallelin.stub.backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    @Rule
    public AppRule app = new AppRule();

    /** 促单邀约: the form filled and confirmed is saved, the task leaves the list and the home count. */
    @Test
    public void cudanTaskSavedLeavesTheListEmptyAndTheHomeCountFollows() {
        // This user has a single 促单邀约 task, so saving it empties the list and shows no_data.
        MainActivity main = home("wangwu", "ww123456", "促单邀约(1)");
        CudanActivity cudan = open(main, R.id.home_custom_cudan, CudanActivity.class, "电话");
        assertTrue(Screens.texts(cudan).contains("黄先生"));
        tap(cudan, "电话");
        tap(cudan, "拒绝");
        ((EditText) shown(cudan, R.id.refuse_content)).setText("已在别处购买");
        tap(cudan, "保存");
        // Saving first asks for confirmation in a dialog; the request is sent only after its sure
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.helper_dialog_sure).performClick();

        Screens.until(() -> cudan.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.texts(cudan).contains("黄先生"));
        // The saved form is read back from the stub backend by task id, and each field is compared
        // as a string.
        JSONObject saved = BackendServer.task("5201").getJSONObject("saved");
        assertEquals("1", saved.getString("1001"));
        assertEquals("3", saved.getString("1002"));
        assertEquals("已在别处购买", saved.getString("1006"));
        assertEquals("102", saved.getString("exprId"));
        // The home count updates asynchronously, so the test waits for it instead of asserting at
        // once.
        Screens.until(() -> Screens.texts(main).contains("促单邀约(0)"));
    }

    /** 成单邀约: the paid order of the task offers 已付款; the state and the showroom picked are saved. */
    @Test
    public void chengdanPaidOrderOffersThePaidStateWhichIsSaved() {
        MainActivity main = home("zhangsan", "zs123456", "成单邀约(2)");
        ChengdanActivity chengdan = open(main, R.id.home_custom_chengdan, ChengdanActivity.class, "已付款");
        List<String> texts = Screens.texts(chengdan);
        assertTrue(texts.contains("李女士"));
        assertTrue(texts.contains("订单号：2016121000123"));
        assertTrue(texts.contains("已确认，已付款，已发货"));
        tap(chengdan, "北京朝阳体验馆");
        // Tapping the showroom name opens a popup list; tapping inside that popup picks another
        // showroom, whose id comes back as exprId.
        tap(popup(chengdan, R.id.exprlist), "上海徐汇体验馆");
        tap(chengdan, "电话");
        tap(chengdan, "已付款");
        // Choosing 已付款 shows the order_layout sub-form.
        assertNotNull(shown(chengdan, R.id.order_layout));
        tap(chengdan, "保存");
        ShadowDialog.getLatestDialog().findViewById(R.id.helper_dialog_sure).performClick();

        Screens.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", BackendServer.task("5004").getJSONObject("saved").getString("2002"));
        assertEquals("103", BackendServer.task("5004").getJSONObject("saved").getString("exprId"));
        // The task row disappears only after the save completes, so the test waits for it.
        Screens.until(() -> !Screens.texts(chengdan).contains("李女士"));
        Screens.until(() -> Screens.texts(main).contains("成单邀约(1)"));
    }

    /** 到店未下单: the reasons of both tabs lead to their customers and on to the follow-up screen. */
    @Test
    public void unorderReasonListsItsCustomersWhoseFollowUpOpens() {
        MainActivity main = home("zhangsan", "zs123456", "到店未下单(5)");
        UnorderActivity unorder = open(main, R.id.home_custom_unorder, UnorderActivity.class, "价格偏高(2)");
        assertTrue(Screens.texts(unorder).containsAll(Arrays.asList("未下单(3)", "丢单(2)", "选择竞品(1)")));
        tap(unorder, "价格偏高(2)");
        UnorderCustomListActivity customers = Screens.waitFor(unorder, UnorderCustomListActivity.class);
        Screens.until(() -> Screens.texts(customers).containsAll(Arrays.asList("赵女士", "吴先生")));
        // The customer list is requested with the tapped reason's reason_type and tag_id, checked
        // against the stub's recorded requests.
        assertTrue(BackendServer.requests().toString().contains("app_task_detail.html?reason_type=1&tag_id=11"));
        tap(customers, "赵女士");
        FollowActivity follow = Screens.waitFor(customers, FollowActivity.class);
        // The follow-up screen receives the customer's mobile number as an intent extra.
        assertEquals("13900000008", follow.getIntent().getStringExtra("mobile"));
    }

    /** 订单完成: the customers with their orders and the order, pay and shipping states. */
    @Test
    public void orderFinishListsCustomersWithTheirOrders() {
        MainActivity main = home("zhangsan", "zs123456", "订单完成(3)");
        OrderFinishActivity finished = open(main, R.id.home_custom_finished, OrderFinishActivity.class, "马先生");
        assertTrue(Screens.texts(finished).containsAll(Arrays.asList("李女士", "订单号：2016121000123",
                "已确认;已付款;已发货", "订单号：2016121000124", "杨女士", "未确认;未付款;未发货", "订单号：2016120900789")));
        // each row shows its customer's sex
        View li = (View) find(finished.getWindow().getDecorView(), "李女士").getParent();
        // The parent of a name's TextView is its row; the gender icon is identified by the
        // resource id its drawable was created from.
        View ma = (View) find(finished.getWindow().getDecorView(), "马先生").getParent();
        assertEquals(R.drawable.female, shadowOf(((ImageView) li.findViewById(R.id.orderfinish_gender)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.male, shadowOf(((ImageView) ma.findViewById(R.id.orderfinish_gender)).getDrawable()).getCreatedFromResId());
    }

    /** The guide overlays of 促单邀约, 成单邀约 and 订单完成 show until tapped, and not again. */
    @Test
    public void guideOverlaysShowOnlyTheFirstTime() {
        MainActivity main = home("zhangsan", "zs123456", "订单完成(3)");
        // Each entry holds the home button id, the screen class, a text to wait for and the
        // expected guide drawable.
        Object[][] screens = {{R.id.home_custom_cudan, CudanActivity.class, "保存", R.drawable.cudan},
                {R.id.home_custom_chengdan, ChengdanActivity.class, "保存", R.drawable.chengdan},
                {R.id.home_custom_finished, OrderFinishActivity.class, "马先生", R.drawable.complete}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[1];
            Activity first = open(main, (Integer) screen[0], type, (String) screen[2]);
            // The guide overlay appears asynchronously, so the test waits for it before checking
            // the image.
            Screens.until(() -> guide(first) != null);
            assertEquals(screen[3], shadowOf(guide(first).getDrawable()).getCreatedFromResId());
            // One tap removes the overlay at once, with no idle needed before the null check.
            guide(first).performClick();
            assertNull(guide(first));
            // The first screen is finished before reopening. A second open of the same screen
            // shows no guide, so the shown-once state outlasts the activity.
            first.finish();

            Activity again = open(main, (Integer) screen[0], type, (String) screen[2]);
            assertNull(guide(again));
            again.finish();
        }
    }

    // ------------------------------------------------------------------ helpers shared with TaskFormTest

    /** Logs in from the launcher and waits until the home tab shows this task count. */
    static MainActivity home(String user, String password, String count) {
        // The launcher flow from LoginTest.login is followed until MainActivity shows.
        MainActivity main = Screens.waitFor(LoginTest.login(user, password), MainActivity.class);
        Screens.until(() -> Screens.texts(main).contains(count));
        return main;
    }

    /** Taps a home task button and waits until the screen it opens shows the text. */
    static <T extends Activity> T open(MainActivity main, int button, Class<T> type, String text) {
        main.findViewById(button).performClick();
        // waitFor follows the intents that main starts until an activity of the requested type is
        // built.
        T screen = Screens.waitFor(main, type);
        Screens.until(() -> Screens.texts(screen).contains(text));
        return screen;
    }

    /** Taps the shown text as the user would: the item of its list or grid, else its clickable ancestor. */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // Walks up from the matched text view, starting with the view itself. At each level, a
        // click listener is checked first; failing that, a direct child of an AdapterView gets an
        // item click at its position. The walk stops at the root, whose parent is not a View; if
        // nothing matches, no click happens but the idle still runs.
        for (; view.getParent() instanceof View; view = (View) view.getParent()) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                break;
            }
        }
        // The 300 ms idle lets the click's effects run on the looper before the caller checks
        // anything.
        Screens.idle(300);
    }

    /** The first shown view with this id, or null. */
    static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    /**
     * Depth-first, pre-order search in child order. isShown skips hidden subtrees, so a view under
     * an invisible ancestor is never returned.
     */
    private static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = shown(((ViewGroup) view).getChildAt(i), id);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Only the exact full text matches; "促单邀约(3)" does not match "促单邀约".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** A view with this id in a popup window shown over the activity, or null. */
    static View popup(Activity activity, int id) {
        // Scans every root view held by Robolectric's window manager except this activity's decor
        // view, so dialogs and popup windows are searched.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View root : windows.getViews()) {
            View hit = root == activity.getWindow().getDecorView() ? null : shown(root, id);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The guide overlay's image, if one is shown. */
    private static ImageView guide(Activity activity) {
        // The guide is recognised as a shown view with id R.id.image inside such a window.
        return (ImageView) popup(activity, R.id.image);
    }
}

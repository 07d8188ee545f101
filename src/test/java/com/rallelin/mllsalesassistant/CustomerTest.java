/*
 * Drives the customers tab end to end under Robolectric. Each test logs in through LoginTest,
 * waits on the main screen with the Screens helpers, and then clicks views, dispatches touch
 * events or hands back activity results. It then checks what the list, the filters, the search
 * history and the follow-up screens show. customersTab, names and row are static so other tests
 * can reuse this entry path and row lookup. The expected counts and names depend on the data the
 * app sees once AppRule has run.
 */
package com.rallelin.mllsalesassistant;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.contentprovider.note.NoteProvider;
import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.customer.CustomInfoActivity;
import com.rallelin.mllsalesassistant.ui.customer.FollowActivity;
import com.rallelin.mllsalesassistant.ui.customer.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    /**
     * One day in milliseconds: 24 * 3600 = 86,400 as an int, then * 1000L gives 86,400,000 as a
     * long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Rule
    public AppRule app = new AppRule();

    /** Logs in as zhangsan and, once the home tab has loaded, opens the customers tab and waits for its first page. */
    static MainActivity customersTab() {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        // Waiting for a home-tab view first means the click on the customers tab lands on a main
        // screen that has finished loading.
        Screens.until(() -> main.findViewById(R.id.home_custom_cudan).isShown());
        main.findViewById(R.id.type_custom_layout).performClick();
        // Returns only once the list exists and has at least one row laid out, so callers can read
        // rows straight away.
        Screens.until(() -> main.findViewById(R.id.listView) != null
                && ((ListView) main.findViewById(R.id.listView)).getChildCount() > 0);
        return main;
    }

    /** The customer names the list shows, in order. */
    static List<String> names(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Idles 300 ms before reading so that recent loads and filter changes reach the rows.
        Screens.idle(300);
        List<String> names = new ArrayList<String>();
        // Only laid-out child views are read, not the whole adapter, so a customer beyond the
        // visible rows is not in the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.custom_name)).getText().toString());
        }
        return names;
    }

    /** The list row showing that customer. */
    static View row(Activity activity, String name) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // If the name is not shown, indexOf gives -1, and ViewGroup.getChildAt returns null for an
        // out-of-range index.
        return list.getChildAt(names(activity).indexOf(name));
    }

    /** Searches from the list's search box as a user would and returns to the list with the result. */
    private static void search(MainActivity main, String key) {
        main.findViewById(R.id.search_src_text).performClick();
        // The request intent is peeked before waiting for the search screen so that the same
        // request can be passed to receiveResult, which delivers the search screen's result to
        // MainActivity as the system would.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        SearchActivity search = Screens.waitFor(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.filter_edit)).setText(key);
        search.findViewById(R.id.search_custom).performClick();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    /** Drags the list up past its end, as a user pulls up for more. */
    private static void pullUp(MainActivity main) {
        View layout = main.findViewById(R.id.customer_sv_group);
        ((View) main.findViewById(R.id.listView).getParent()).scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        // Each pair is a touch action and a y coordinate: down at 200, a move to 180, then a move
        // and an up at -100. That is a 300-pixel upward drag, with x fixed at 100.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 200}, {MotionEvent.ACTION_MOVE, 180}, {MotionEvent.ACTION_MOVE, -100},
                {MotionEvent.ACTION_UP, -100}};
        for (int[] m : moves) {
            // All events share one down time and event time t, and they are dispatched to the
            // outer layout rather than to the list itself.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, m[1], 0));
        }
        // The 1500 ms idle gives the next page time to arrive before the caller checks the count.
        Screens.idle(1500);
    }

    /** Picks the item of the filter popup the tab opened. */
    private static void pick(MainActivity main, int tab, int item) {
        main.findViewById(tab).performClick();
        // Takes the latest popup window the application shadow recorded, so this must run right
        // after the tab click that opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.choice_college)).performItemClick(null, item, item);
        Screens.idle(1500);
    }

    @Test
    public void customersTabShowsThisMonthsCustomersAndTheGuideOnce() {
        MainActivity main = customersTab();
        List<String> names = names(main);
        // Counting through the adapter, not the visible rows, checks that the first page holds 30
        // customers.
        assertEquals(30, ((ListView) main.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(Arrays.asList("刘芳", "许女士", "李女士"), names.subList(0, 3));
        View li = row(main, "李女士");
        assertEquals("2", ((TextView) li.findViewById(R.id.boolean_deal_num)).getText().toString());

        // Right after the tab loads, the guide is the latest popup; tapping its image closes it.
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        guide.getContentView().findViewById(R.id.image).performClick();
        assertFalse(guide.isShowing());
        // Picking the first entry of the latest filter reloads the list; if the guide had come
        // back, it would be the latest popup and would be showing.
        pick(main, R.id.latest_rl, 0);
        // reloaded: the latest popup is the closed filter, no new guide
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void pullingUpLoadsTheNextPageOfThirty() {
        MainActivity main = customersTab();
        ListView list = (ListView) main.findViewById(R.id.listView);
        assertEquals(30, list.getAdapter().getCount());
        pullUp(main);
        // The second page adds one customer (30 + 1 = 31); the third pull adds none and shows the
        // no-more-data toast.
        assertEquals(31, list.getAdapter().getCount());
        pullUp(main);
        assertEquals(31, list.getAdapter().getCount());
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flagAndTaskTypeFiltersNarrowTheList() {
        MainActivity main = customersTab();
        // Item 1 of the latest filter changes its label and cuts the list to 13 rows; item 2 of
        // the all filter then narrows it to two.
        pick(main, R.id.latest_rl, 1);
        assertEquals("最近一月任务", ((TextView) main.findViewById(R.id.new_create)).getText().toString());
        List<String> names = names(main);
        assertEquals(13, names.size());
        assertFalse(names.contains("许女士"));
        pick(main, R.id.all_rl, 2);
        assertEquals("成单邀约", ((TextView) main.findViewById(R.id.choice)).getText().toString());
        assertEquals(Arrays.asList("李女士", "杨女士"), names(main));
    }

    @Test
    public void searchFindsByNameOrNumberAndKeepsTheLastTenKeys() {
        MainActivity main = customersTab();
        search(main, "刘");
        // Results arrive asynchronously, so the check polls with until; a name fragment and a full
        // number both find customers.
        Screens.until(() -> names(main).equals(Arrays.asList("刘芳", "刘女士")));
        search(main, "13900000013");
        Screens.until(() -> names(main).equals(Arrays.asList("马先生")));
        // Ten more keys push the two earlier keys out of the history; the last key matches no one,
        // so the empty-state text appears.
        for (int i = 1; i <= 10; i++) {
            search(main, "key" + i);
        }
        Screens.until(() -> Screens.texts(main).contains("暂无客户"));
        // Searching again with an older key moves it to the front: the expected ten entries are
        // that key and then key10 down to key2, so key1 and the number have dropped out.
        search(main, "刘");

        // Opens search again without submitting, only to read its history adapter.
        main.findViewById(R.id.search_src_text).performClick();
        SearchActivity search = Screens.waitFor(main, SearchActivity.class);
        ListView history = (ListView) search.findViewById(R.id.history);
        List<Object> keys = new ArrayList<Object>();
        for (int i = 0; i < history.getAdapter().getCount(); i++) {
            keys.add(history.getAdapter().getItem(i));
        }
        assertEquals(Arrays.asList("刘", "key10", "key9", "key8", "key7", "key6", "key5", "key4", "key3", "key2"), keys);
    }

    @Test
    public void moreOpensTheFollowUpsMergedWithLocalNotesThenTheDetailPage() {
        MainActivity main = customersTab();
        // A local note for the same customer number; the expected follow-up list puts it second,
        // between the other two entries.
        NoteInfoModle note = new NoteInfoModle();
        note.setCustomerId("13900000002");
        note.setType("客户跟进");
        note.setContent("电话回访，满意");
        // 7 * DAY is 604,800,000 ms back from now, written in the yyyy-MM-dd HH:mm:ss form.
        note.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 7 * DAY)));
        ((NoteProvider) MllApplication.getInstance().get("NoteProvider")).addNote(note);

        row(main, "李女士").findViewById(R.id.more).performClick();
        FollowActivity follow = Screens.waitFor(main, FollowActivity.class);
        // Waits for the adapter itself, since the follow-ups are set some time after the screen
        // opens.
        Screens.until(() -> ((ListView) follow.findViewById(R.id.follow_list)).getAdapter() != null);
        List<String> texts = Screens.texts(follow);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("李女士", "来源类型:400电话", "(2)", "当前任务:成单邀约")));
        ListView tasks = (ListView) follow.findViewById(R.id.follow_list);
        List<String> notes = new ArrayList<String>();
        for (int i = 0; i < tasks.getAdapter().getCount(); i++) {
            // Each adapter item is a TaskInfoModle, and the name of its remark is the note text
            // compared below.
            notes.add(((TaskInfoModle) tasks.getAdapter().getItem(i)).getRemark().getName());
        }
        assertEquals(Arrays.asList("已下单两件", "电话回访，满意", "已到店看样"), notes);

        follow.findViewById(R.id.rl_name).performClick();
        CustomInfoActivity info = Screens.waitFor(follow, CustomInfoActivity.class);
        WebView web = (WebView) info.findViewById(R.id.order_webview);
        // The detail page is loaded with the customer number as its MOBILE parameter.
        assertEquals("http://m.furniture.example/help_api/common/app_customer_detail.html?MOBILE=13900000002",
                shadowOf(web).getLastLoadedUrl());
        String token = ((UserModle) MllApplication.getInstance().get("LOGIN_USER")).getToken();
        // The logged-in user's token is expected in the ECSCP_ID cookie for the site root.
        assertTrue(CookieManager.getInstance().getCookie("http://m.furniture.example/").contains("ECSCP_ID=" + token));
    }

    @Test
    public void followUpShowsTheLostStateOrNothingWithoutANumber() {
        // Only the login is needed here, because the follow-up screen is opened directly by
        // intent.
        Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        // as the lost-order list opens it, for a customer who still has an open task
        Intent lost = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class)
                .putExtra("mobile", "13900000002").putExtra("lost", "lost");
        Activity follow = Screens.open(lost);
        Screens.until(() -> Screens.texts(follow).contains("李女士"));
        // With the lost extra, the status line shows the lost state.
        assertTrue(Screens.texts(follow).contains("当前状态:丢单"));

        // With no mobile extra, the screen shows its no-follow view.
        Activity none = Screens.open(new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class));
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_follow).getVisibility());
    }
}

/*
 * Robolectric tests that drive the notice screens end to end. Each test logs in, waits for
 * MainActivity, opens AllNoticeActivity from the home notice tile, then checks rows, detail text,
 * toasts and the notices stored by the stub backend. The list and the home badge fill in
 * asynchronously, so the helpers poll the main looper through Screens until a view shows the
 * expected value. Views of the home screen and of the list are still read after later screens
 * open, because those activities stay alive.
 */
package com.rallelin.mllsalesassistant;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.home.AddNoticeActivity;
import com.rallelin.mllsalesassistant.ui.home.AllNoticeActivity;
import com.rallelin.mllsalesassistant.ui.home.NoticeDetailActivity;
import com.rallelin.stub.backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void openingANoticeShowsItsDetailAndMarksItRead() {
        // This user starts with a badge of 3; shown waits up to about 10 s because the count
        // arrives after the screen is built.
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        TextView badge = (TextView) main.findViewById(R.id.home_notice_unread);
        assertEquals("3", shown(badge, "3"));

        AllNoticeActivity list = openNotices(main);
        // Each row is its title plus " 未读" while its unread mark shows, in list order; all three
        // start unread.
        assertEquals(Arrays.asList("培训通知 未读", "活动通知 未读", "会议通知 未读"), rows(list));
        // Position 1 is the second row, 活动通知. Its detail time is expected two days before today at
        // 10:30:00, so the seeded notice is dated relative to the current day.
        shadowOf((ListView) list.findViewById(R.id.notice_list)).performItemClick(1);
        NoticeDetailActivity detail = Screens.waitFor(list, NoticeDetailActivity.class);
        assertEquals(Arrays.asList("活动通知", "双十二全场家具满5000减500活动开始", LocalDate.now().minusDays(2) + " 10:30:00", "王五"),
                Arrays.asList(text(detail, R.id.noticedetail_title_tv), text(detail, R.id.noticedetail_content_tv),
                        text(detail, R.id.noticedetail_time_tv), text(detail, R.id.noticedetail_username_tv)));

        // The same list instance is read again without reopening it: only the clicked row lost its
        // unread mark, and the badge dropped from 3 to 2.
        assertEquals(Arrays.asList("培训通知 未读", "活动通知", "会议通知 未读"), rows(list));
        assertEquals("2", shown(badge, "2"));
    }

    @Test
    public void managerPublishesANoticeThatTheListAndHomeShow() {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        AllNoticeActivity list = openNotices(main);
        AddNoticeActivity add = openAdd(list);
        GridView types = (GridView) add.findViewById(R.id.notice_grid);
        // populateItems creates the grid's cell views so findItemContainingText can find the type
        // cell.
        shadowOf(types).populateItems();
        shadowOf(types).findItemContainingText("培训通知").findViewById(R.id.grid_item_text).performClick();
        Screens.idle(200);
        // The grid is repopulated after the tap so the checked states read below come from the
        // redrawn cells.
        shadowOf(types).populateItems();
        // Only the third cell is checked, so 培训通知 sits at position 2.
        assertEquals(Arrays.asList(false, false, true), Arrays.asList(checked(types, 0), checked(types, 1), checked(types, 2)));
        // The time picker opens as a popup window; confirming it unchanged fills in the create
        // time.
        add.findViewById(R.id.choice_time_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.confirm_time).performClick();
        ((EditText) add.findViewById(R.id.add_notice_content)).setText("周六上午十点新品沙发培训");
        add.findViewById(R.id.add_confirm_tv).performClick();
        // Publishing is asynchronous; this loop has no time limit and waits until the activity
        // finishes itself.
        while (!add.isFinishing()) {
            Screens.idle(100);
        }

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The new notice is the last element of the backend's notices array; its TITLE holds "3"
        // rather than the type's text.
        JSONArray notices = BackendServer.data().getJSONArray("notices");
        JSONObject stored = notices.getJSONObject(notices.size() - 1);
        assertEquals(Arrays.asList("3", "周六上午十点新品沙发培训", "张三"),
                Arrays.asList(stored.getString("TITLE"), stored.getString("CONTENT"), stored.getString("CREATE_NAME")));
        // The result of AddNoticeActivity is handed to the list by hand; the list then reloads to
        // 4 rows, with the new notice first and unread.
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals("培训通知 未读", shown(list, "培训通知 未读", 4).get(0));
        assertEquals("【培训通知】周六上午十点新品沙发培训",
                shown((TextView) main.findViewById(R.id.home_notice_content), "【培训通知】周六上午十点新品沙发培训"));
        assertEquals("4", shown((TextView) main.findViewById(R.id.home_notice_unread), "4"));
    }

    @Test
    public void addNoticeRefusesMissingTypeTimeOrContentAndKeepsContentTo140() {
        MainActivity main = Screens.waitFor(LoginTest.login("zhangsan", "zs123456"), MainActivity.class);
        AddNoticeActivity add = openAdd(openNotices(main));
        EditText content = (EditText) add.findViewById(R.id.add_notice_content);
        View publish = add.findViewById(R.id.add_confirm_tv);
        List<String> toasts = new ArrayList<String>();

        // Content made only of spaces is refused like empty content.
        content.setText("   ");
        publish.performClick();
        toasts.add(ShadowToast.getTextOfLatestToast());
        // No click follows the 141-character text: setting it alone raises the length toast, and
        // the field keeps only 140 characters with the counter at 140/140.
        char[] tooLong = new char[141];
        Arrays.fill(tooLong, '字');
        content.setText(new String(tooLong));
        toasts.add(ShadowToast.getTextOfLatestToast());
        set(add, "createTime", "");
        publish.performClick();
        toasts.add(ShadowToast.getTextOfLatestToast());
        set(add, "title", "");
        publish.performClick();
        toasts.add(ShadowToast.getTextOfLatestToast());

        assertEquals(Arrays.asList("填写内容", "请将公告内容保持在140字以内", "选择时间", "选择标题"), toasts);
        assertEquals(Arrays.asList(140, "140/140"), Arrays.asList(content.length(), text(add, R.id.notice_content_count)));
        Screens.idle(500);
        // After half a second the backend still holds only the three seeded notices, so none of
        // the refused attempts was stored.
        assertEquals(3, BackendServer.data().getJSONArray("notices").size());
    }

    @Test
    public void shopAssistantGetsNoAddButtonAndReadNoticesStayRead() {
        MainActivity main = Screens.waitFor(LoginTest.login("zhaoliu", "zl123456"), MainActivity.class);
        AllNoticeActivity list = openNotices(main);
        // For this user the add icon is gone and the title's right area has no click listener, so
        // openAdd could not work here.
        assertEquals(View.GONE, list.findViewById(R.id.iv_info).getVisibility());
        assertFalse(list.findViewById(R.id.rl_title_right).hasOnClickListeners());

        shadowOf((ListView) list.findViewById(R.id.notice_list)).performItemClick(0);
        Screens.waitFor(list, NoticeDetailActivity.class).finish();
        list.finish();
        // After the list is finished and opened again from home, the first row is still read, so
        // the read state outlasts the list activity.
        assertEquals(Arrays.asList("培训通知", "活动通知 未读", "会议通知 未读"), rows(openNotices(main)));
        assertEquals("2", shown((TextView) main.findViewById(R.id.home_notice_unread), "2"));
    }

    /**
     * Waits for the badge to show any text before tapping the tile, then waits for the list to
     * hold 3 rows. That wait does not fail if the count never reaches 3; it only gives up after
     * about 10 s.
     */
    private static AllNoticeActivity openNotices(MainActivity main) {
        shown((TextView) main.findViewById(R.id.home_notice_unread), "");
        main.findViewById(R.id.home_layout_notice).performClick();
        AllNoticeActivity list = Screens.waitFor(main, AllNoticeActivity.class);
        shown(list, "", 3);
        return list;
    }

    private static AddNoticeActivity openAdd(AllNoticeActivity list) {
        list.findViewById(R.id.rl_title_right).performClick();
        return Screens.waitFor(list, AddNoticeActivity.class);
    }

    /** Each notice row as its type title, with " 未读" while its unread mark shows. */
    private static List<String> rows(AllNoticeActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.notice_list);
        // populateItems makes the adapter create its row views, so getChildCount counts rows.
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.notice_title)).getText()
                    + (row.findViewById(R.id.notice_unread_iv).getVisibility() == View.VISIBLE ? " 未读" : ""));
        }
        return rows;
    }

    /** The list's rows once it shows count rows and its first is first (any first row when first is empty). */
    private static List<String> shown(AllNoticeActivity activity, String first, int count) {
        List<String> rows = rows(activity);
        // Up to 100 passes of about 100 ms each; whatever shows last is returned without failing,
        // so the caller's assertEquals reports the mismatch. When first is empty, only the count
        // decides.
        for (int i = 0; i < 100 && (rows.size() != count || !first.isEmpty() && !first.equals(rows.get(0))); i++) {
            Screens.idle(100);
            rows = rows(activity);
        }
        return rows;
    }

    /** The view's text once it reads expected (or anything, when expected is empty), waiting up to 10 s. */
    private static String shown(TextView view, String expected) {
        // Same bounded polling; returns the current text even when it never matches.
        for (int i = 0; i < 100 && !(expected.isEmpty() ? view.getText().length() > 0 : expected.equals(view.getText().toString())); i++) {
            Screens.idle(100);
        }
        return view.getText().toString();
    }

    private static boolean checked(GridView types, int position) {
        // Reads the cell by child index, which matches the grid position while the cells are laid
        // out from position 0.
        return ((CheckedTextView) types.getChildAt(position).findViewById(R.id.grid_item_text)).isChecked();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void set(Object target, String field, Object value) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses; any
            // reflective failure is rethrown as IllegalStateException.
            java.lang.reflect.Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

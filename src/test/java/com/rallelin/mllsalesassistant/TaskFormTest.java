package com.rallelin.mllsalesassistant;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.ui.MainActivity;
import com.rallelin.mllsalesassistant.ui.home.ChengdanActivity;
import com.rallelin.mllsalesassistant.ui.home.CudanActivity;
import com.rallelin.stub.backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.rallelin.mllsalesassistant.TaskTest.home;
import static com.rallelin.mllsalesassistant.TaskTest.open;
import static com.rallelin.mllsalesassistant.TaskTest.shown;
import static com.rallelin.mllsalesassistant.TaskTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules of the task form: the call state's sub-fields, the required fields, order numbers, the empty list. */
@RunWith(RobolectricTestRunner.class)
public class TaskFormTest {

    @Rule
    public AppRule app = new AppRule();

    /** Expanding a row loads its form from the task detail endpoint; each call state shows its own sub-fields. */
    @Test
    public void expandedRowLoadsItsFormWhoseCallStateShowsItsOwnSubFields() {
        CudanActivity cudan = open(home("zhangsan", "zs123456", "促单邀约(3)"), R.id.home_custom_cudan, CudanActivity.class, "电话");
        tap(cudan, "刘女士");
        // Expanding 刘女士 requests the detail of task 5002. The extra idle gives the form time to
        // render from that response.
        Screens.until(() -> BackendServer.requests().toString().contains("taskid=5002"));
        Screens.idle(500);
        // Before any call state is picked, only 是否接通 is shown.
        assertEquals(Arrays.asList("是否接通"), subFields(cudan));
        tap(cudan, "预约到店");
        assertEquals(Arrays.asList("预约到店时间"), subFields(cudan));
        tap(cudan, "改期联系");
        assertEquals(Arrays.asList("下次拨打时间", "是否接通"), subFields(cudan));
        tap(cudan, "拒绝");
        assertEquals(Arrays.asList("拒绝理由"), subFields(cudan));
    }

    /** Contact, call state and the required sub-field 预约到店时间 are checked; a day before now is refused, the day picked in the calendar is saved. */
    @Test
    public void requiredFieldsAreCheckedBeforeTheSaveAndThePickedVisitDayIsSaved() {
        CudanActivity cudan = open(home("zhangsan", "zs123456", "促单邀约(3)"), R.id.home_custom_cudan, CudanActivity.class, "电话");
        tap(cudan, "保存");
        // The checks run in this order: contact method, then call state, then the state's required
        // sub-field. Each failure shows only its own toast.
        assertEquals("未选择联系方式", ShadowToast.getTextOfLatestToast());
        tap(cudan, "微信");
        tap(cudan, "保存");
        assertEquals("未选择拨号状态", ShadowToast.getTextOfLatestToast());
        tap(cudan, "预约到店");
        tap(cudan, "保存");
        assertEquals("预约到店时间不能为空", ShadowToast.getTextOfLatestToast());

        shown(cudan, R.id.order_time).performClick();
        tapDay(cudan, LocalDate.now());
        // Today is refused with a dialog. The calendar stays open and the field stays empty.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog()).toString().contains("预约到店时间不能小于"));
        assertNotNull(TaskTest.popup(cudan, R.id.vp_calendar));
        assertEquals("", ((TextView) shown(cudan, R.id.order_time)).getText().toString());
        LocalDate day = pickTomorrow(cudan);
        tap(cudan, "保存");
        // Nothing is sent until the helper dialog's sure button confirms the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.helper_dialog_sure).performClick();
        Screens.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved day has no zero padding on month or day, for example month 3 and day 5 give
        // "-3-5", and it always ends in midnight.
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth() + " 00:00:00",
                BackendServer.task("5001").getJSONObject("saved").getString("1003"));
        // The contact method picked here, 微信, is stored under 1001 as "3".
        assertEquals("3", BackendServer.task("5001").getJSONObject("saved").getString("1001"));
    }

    /** Order numbers typed in are checked by the order check endpoint: an unknown one is refused with the server's message. */
    @Test
    public void unknownOrderNumberIsRefusedWithTheServersMessage() {
        ChengdanActivity chengdan = open(home("zhangsan", "zs123456", "成单邀约(2)"), R.id.home_custom_chengdan,
                ChengdanActivity.class, "已付款");
        EditText orders = (EditText) shown(chengdan, R.id.orderids);
        // A touch ending on the field is sent first, as a user's tap on the field would be.
        orders.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        orders.setText("2016121000123,2099");
        // Clearing focus is what sends the typed numbers to the check. Only 2099 is unknown, so
        // the toast names only that number.
        orders.clearFocus();
        Screens.until(() -> "订单2099不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A user with no 成单邀约 tasks sees the empty view. */
    @Test
    public void emptyTaskListShowsTheEmptyView() {
        ChengdanActivity chengdan = open(home("wangwu", "ww123456", "成单邀约(0)"), R.id.home_custom_chengdan,
                ChengdanActivity.class, "成单邀约");
        Screens.until(() -> chengdan.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        // With no tasks, the list has no rows.
        assertEquals(0, ((ListView) chengdan.findViewById(R.id.listView)).getChildCount());
    }

    /** The sub-fields of the call state shown in the open row, by the hint of their field. */
    private static List<String> subFields(Activity activity) {
        List<String> out = new ArrayList<String>();
        // layouts and names are parallel arrays. The result follows this fixed order, not the
        // order on screen.
        int[] layouts = {R.id.order_time_layout, R.id.next_time_layout, R.id.is_call_layout, R.id.refuse_reason_layout};
        String[] names = {"预约到店时间", "下次拨打时间", "是否接通", "拒绝理由"};
        for (int i = 0; i < layouts.length; i++) {
            // shown returns null for a layout that is hidden itself or sits under a hidden parent.
            if (shown(activity, layouts[i]) != null) {
                out.add(names[i]);
            }
        }
        return out;
    }

    /** Taps tomorrow's cell in the calendar popup the date field opened. */
    private static LocalDate pickTomorrow(Activity activity) {
        tapDay(activity, LocalDate.now().plusDays(1));
        // A valid day closes the calendar popup.
        assertNull(TaskTest.popup(activity, R.id.vp_calendar));
        return LocalDate.now().plusDays(1);
    }

    /** Taps the cell of a day of this month, or of the next month's first days it shows, in the open calendar popup. */
    private static void tapDay(Activity activity, LocalDate day) {
        ViewPager pager = (ViewPager) TaskTest.popup(activity, R.id.vp_calendar);
        // The idle lets the pager lay out its pages before their positions are read.
        Screens.idle(300);
        View card = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The current page is the child whose left edge equals the pager's scroll. If several
            // match, the last one wins.
            card = pager.getChildAt(i).getLeft() == pager.getScrollX() ? pager.getChildAt(i) : card;
        }
        LocalDate today = LocalDate.now();
        // ISO weekday % 7 puts Sunday in column 0. For example, a month starting on Wednesday (3),
        // today the 10th and the target tomorrow give cell 3 + 9 + 1 = 13, which is row 1, column
        // 6.
        int cell = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + today.getDayOfMonth() - 1
                + (int) java.time.temporal.ChronoUnit.DAYS.between(today, day);
        // The grid is 6 rows by 7 square cells, sized by the tighter dimension. The tap lands in
        // the cell's centre, so the day must lie within the 42 cells of the current page.
        float size = Math.min(card.getHeight() / 6, card.getWidth() / 7);
        float x = (cell % 7 + 0.5f) * size;
        float y = (cell / 7 + 0.5f) * size;
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle(300);
    }
}

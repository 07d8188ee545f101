/*
 * Builds the app's PopupWindow dialogs, from share and collect sheets and two date-time pickers to
 * a voice recorder, an expression list, a paging calendar and a full-screen image mask. Each
 * builder inflates a layout and makes a full-width, focusable window that an outside touch closes.
 * It dims the host Activity by setting its window alpha to 0.7 and installs a dismiss listener;
 * the dismiss listeners shown here set alpha back to 1.0. Callers must pass an Activity and show
 * the returned window. The date-time and calendar popups share state with their listener classes
 * through static fields.
 */
package com.rallelin.mllsalesassistant.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewFlipper;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.ExprListAdapter;
import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;
import com.rallelin.mllsalesassistant.views.AmrRecorder;
import com.rallelin.mllsalesassistant.views.RecordButton;
import com.rallelin.mllsalesassistant.views.calendarview.CalendarCard;
import com.rallelin.mllsalesassistant.views.calendarview.CalendarPagerAdapter;

import java.util.Calendar;
import java.util.List;

public class PopupHelper {

    /**
     * Receives the confirmed date-time text. TimeConfirmListener passes it as year-month-day, two
     * spaces, then hour:minute.
     */
    public interface DateTimeCallback {
        void onDateTimeSelected(String datetime);
    }

    public interface VoiceCallback {
        void onVoiceResult(String text);
    }

    /**
     * The listener gets clicks from all four app icons and from cancel, so it must tell them apart
     * by view id; closing on cancel is up to that listener.
     */
    public static PopupWindow createSharePopup(Context context, View.OnClickListener listener) {
        return buildSharePopup(context, listener);
    }

    /**
     * The same share sheet, with its mll_sale section made visible.
     */
    public static PopupWindow createSaleSharePopup(Context context, View.OnClickListener listener) {
        return buildSaleSharePopup(context, listener);
    }

    private static PopupWindow buildSharePopup(Context context, View.OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_goods_description_share_popupwindow, null);
        // Full width and content height. The constructor's focusable flag is false, but
        // setFocusable below turns it on before the window is shown.
        PopupWindow window = new PopupWindow(contentView, ViewFlipper.LayoutParams.FILL_PARENT, ViewFlipper.LayoutParams.WRAP_CONTENT, false);
        // 设置弹窗外可点击
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        // A focusable popup takes key events, so Back closes it instead of reaching the Activity.
        window.setFocusable(true);
        window.setAnimationStyle(R.style.PopupAnimation);
        // 背景窗口变暗
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // The Activity is dimmed as soon as the window is built, not when it is shown;
        // ShareDismissListener sets alpha back to 1.0.
        params.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(params);

        ImageView appIcon1 = (ImageView) contentView.findViewById(R.id.app_icon1);
        ImageView appIcon2 = (ImageView) contentView.findViewById(R.id.app_icon2);
        ImageView appIcon3 = (ImageView) contentView.findViewById(R.id.app_icon3);
        ImageView appIcon4 = (ImageView) contentView.findViewById(R.id.app_icon4);

        TextView cancle = (TextView) contentView.findViewById(R.id.cancle_popview);

        appIcon1.setOnClickListener(listener);
        appIcon2.setOnClickListener(listener);
        appIcon3.setOnClickListener(listener);
        appIcon4.setOnClickListener(listener);
        cancle.setOnClickListener(listener);

        // This listener runs however the window is dismissed: an outside touch, Back, or the
        // caller's dismiss().
        window.setOnDismissListener(new ShareDismissListener(context));
        return window;
    }

    private static PopupWindow buildSaleSharePopup(Context context, View.OnClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_goods_description_share_popupwindow, null);
        PopupWindow window = new PopupWindow(contentView, ViewFlipper.LayoutParams.FILL_PARENT, ViewFlipper.LayoutParams.WRAP_CONTENT, false);
        // 设置弹窗外可点击
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.PopupAnimation);
        // 背景窗口变暗
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(params);

        LinearLayout mll = (LinearLayout) contentView.findViewById(R.id.mll_sale);
        // Revealing this section and using SaleShareDismissListener are the only differences from
        // buildSharePopup.
        mll.setVisibility(View.VISIBLE);
        ImageView appIcon1 = (ImageView) contentView.findViewById(R.id.app_icon1);
        ImageView appIcon2 = (ImageView) contentView.findViewById(R.id.app_icon2);
        ImageView appIcon3 = (ImageView) contentView.findViewById(R.id.app_icon3);
        ImageView appIcon4 = (ImageView) contentView.findViewById(R.id.app_icon4);

        TextView cancle = (TextView) contentView.findViewById(R.id.cancle_popview);

        appIcon1.setOnClickListener(listener);
        appIcon2.setOnClickListener(listener);
        appIcon3.setOnClickListener(listener);
        appIcon4.setOnClickListener(listener);
        cancle.setOnClickListener(listener);

        window.setOnDismissListener(new SaleShareDismissListener(context));
        return window;
    }

    /**
     * Content view of the most recently built collect popup, exposed by getCollectView so callers
     * can reach its children. It is null until the first build and replaced by each later one.
     */
    private static View collectView;

    public static PopupWindow createCollectPopup(Context context, View.OnClickListener listener) {
        return buildCollectPopup(context, listener);
    }

    public static View getCollectView() {
        return collectView;
    }

    private static PopupWindow buildCollectPopup(Context context, View.OnClickListener listener) {
        // Assigned to the static field before the window is created, so getCollectView returns
        // this view once the builder returns.
        collectView = LayoutInflater.from(context).inflate(R.layout.activity_collect_bottom_popupwindow, null);
        PopupWindow window = new PopupWindow(collectView, ViewFlipper.LayoutParams.FILL_PARENT, ViewFlipper.LayoutParams.WRAP_CONTENT, false);
        // 设置弹窗外可点击
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // Uses the AnimBottom style rather than the PopupAnimation style that every other builder
        // uses.
        window.setAnimationStyle(R.style.AnimBottom);
        // 背景窗口变暗
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(params);

        final LinearLayout designerRecommend = (LinearLayout) collectView.findViewById(R.id.designers_recommend);
        final LinearLayout share = (LinearLayout) collectView.findViewById(R.id.share);
        final LinearLayout delCollect = (LinearLayout) collectView.findViewById(R.id.del_collect);
        final LinearLayout addCollect = (LinearLayout) collectView.findViewById(R.id.add_collect);
        final TextView bottomBtn = (TextView) collectView.findViewById(R.id.buttom_btn_lin);

        // All five actions go to the caller's listener; none of them dismisses the window here.
        designerRecommend.setOnClickListener(listener);
        share.setOnClickListener(listener);
        delCollect.setOnClickListener(listener);
        addCollect.setOnClickListener(listener);
        bottomBtn.setOnClickListener(listener);

        window.setOnDismissListener(new PopupAlphaFadeBackListener(context));
        return window;
    }

    /**
     * Last picked date and time parts, with the month 1-based. A value of 0 means not picked, and
     * DatePickerDismissListener replaces it from its calendar.
     */
    static int pickedYear;
    static int pickedMonth;
    static int pickedDay;
    static int pickedHour;
    static int pickedMinute;

    /**
     * Mode 0 builds the platform DatePicker and TimePicker popup seeded with today. Any other mode
     * builds the custom picker, seeded from date and titled with title.
     */
    public static PopupWindow createTimePopup(Context context, int mode, String date, String title, View.OnClickListener listener, DateTimeCallback callback) {
        if (mode == 0) {
            return buildTimeOnePopup(context, listener, callback);
        } else {
            return buildDateTimePopup(context, date, title, listener, callback);
        }
    }

    /**
     * Seeds the picker with today's date. DatePicker.init takes the zero-based Calendar.MONTH
     * directly, unlike the +1 used for the static fields.
     */
    private static void initDatePicker(TextView timeText, DatePicker datePicker) {
        Calendar today = Calendar.getInstance();
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), new DateChangedTextListener(timeText, datePicker));
    }

    private static PopupWindow buildTimeOnePopup(final Context context, View.OnClickListener listener, final DateTimeCallback callback) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.time_picker_one, null);
        final PopupWindow window = new PopupWindow(contentView, ViewFlipper.LayoutParams.FILL_PARENT, ViewFlipper.LayoutParams.WRAP_CONTENT, false);

        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.PopupAnimation);

        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(params);

        final DatePicker datePicker = (DatePicker) contentView.findViewById(R.id.datePicker);
        final TimePicker timePicker = (TimePicker) contentView.findViewById(R.id.timePicker);

        final TextView timeText = (TextView) contentView.findViewById(R.id.time_text);

        initDatePicker(timeText, datePicker);

        // These lookups depend on the platform picker's internal view tree: each getChildAt must
        // return a ViewGroup of the expected shape, or the cast throws ClassCastException.
        ViewGroup yearLayout = (ViewGroup) datePicker.getChildAt(0);
        ViewGroup one = (ViewGroup) yearLayout.getChildAt(0);
        one.getChildAt(0).setVisibility(View.GONE);

        ViewGroup min = (ViewGroup) timePicker.getChildAt(0);
        min.getChildAt(0).setVisibility(View.GONE);

        TextView cancel = (TextView) contentView.findViewById(R.id.time_cancel);
        TextView confirm = (TextView) contentView.findViewById(R.id.time_ok);

        confirm.setOnClickListener(new PopupCloseClickListener(window));

        cancel.setOnClickListener(new PopupDismissClickListener(window));

        // Both pickers and the callback go to the dismiss listener, which runs however the window
        // is closed.
        window.setOnDismissListener(new DateTimeDismissListener(context, datePicker, timePicker, callback));
        return window;
    }

    /**
     * Time of day of the seed calendar in buildDateTimePopup, kept alongside the selection it
     * starts from.
     */
    private static int currentDay;
    private static int currentHour;
    private static int currentMinute;
    /**
     * Current selection of the custom date-time popup, seeded by buildDateTimePopup and read by
     * TimeConfirmListener; the month is 1-based and the hour runs 0 to 23. Because these fields
     * are static, building a second such popup overwrites the first one's values.
     */
    static int selectedYear;
    static int selectedMonth;
    static int selectedDay;
    static int selectedDayOfMonth;
    static int selectedHour;
    static int selectedMinute;
    /**
     * Date and time halves of the label; TimeConfirmListener joins them as dateText + timeText.
     */
    static String dateText;
    static String timeText;

    /**
     * Page last seen by CalendarPageChangeListener. It must equal the pager's current item so that
     * the next selection is compared against the right page.
     */
    static int currentPageIndex = 498;
    /**
     * Adapter of the latest calendar popup; CalendarPageChangeListener refreshes cards from it on
     * each page change.
     */
    static CalendarPagerAdapter<CalendarCard> cardAdapter;
    /**
     * Title view of the latest calendar popup, written by MonthTitleUpdater.
     */
    static TextView monthText;
    /**
     * Direction of the page change being handled; CalendarPageChangeListener resets it to NO_SILDE
     * after moving a card.
     */
    enum SlideDirection {
        RIGHT, LEFT, NO_SILDE
    }
    static SlideDirection slideDirection = SlideDirection.NO_SILDE;
    static CalendarCard[] cards;

    private static PopupWindow buildDateTimePopup(Context context, String date, String title, View.OnClickListener listener, final DateTimeCallback callback) {
        Calendar calendar = Calendar.getInstance();
        // A null or empty date keeps the current time. Otherwise date must match yyyy-MM-dd HH:mm
        // for DateUtils.parseMillis.
        if (date != null && !"".equals(date)) {
            long millis = DateUtils.parseMillis(date, "yyyy-MM-dd HH:mm");
            calendar.setTimeInMillis(millis);
        }

        selectedYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so +1 gives 1 to 12.
        selectedMonth = calendar.get(Calendar.MONTH)+1;
        selectedDay = calendar.get(Calendar.DATE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.time_picker, null);
        // Date part of the label: year, 年, month, 月, day, 日, then the weekday text for
        // DAY_OF_WEEK.
        dateText = calendar.get(Calendar.YEAR) + "年" + selectedMonth + "月"
                + calendar.get(Calendar.DATE) + "日"
                + com.rallelin.mllsalesassistant.views.timepicker.DatePicker.getWeekdayText(calendar.get(Calendar.DAY_OF_WEEK));
        // Chained assignments seed the selection and the current values from the same calendar
        // fields.
        selectedDayOfMonth = currentDay = calendar.get(Calendar.DATE);
        selectedMinute = currentMinute = calendar.get(Calendar.MINUTE);
        selectedHour = currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        // Only the minute is padded: hour 9 and minute 5 give 9点05分.
        timeText =  currentHour+ "点" +
                (currentMinute < 10 ? ("0" + currentMinute) : currentMinute) + "分";

        com.rallelin.mllsalesassistant.views.timepicker.DatePicker dp = (com.rallelin.mllsalesassistant.views.timepicker.DatePicker)contentView.findViewById(R.id.dp_test);
        com.rallelin.mllsalesassistant.views.timepicker.TimePicker tp = (com.rallelin.mllsalesassistant.views.timepicker.TimePicker)contentView.findViewById(R.id.tp_test);
        final TextView tv_ok = (TextView) contentView.findViewById(R.id.confirm_time);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.cancle_time);
        TextView tv_time = (TextView) contentView.findViewById(R.id.time_text);
        TextView tv_title = (TextView) contentView.findViewById(R.id.timepopup_title);
        tv_title.setText(title);
        dp.setCalendar(calendar);
        dp.initView(context);
        tp.setCalendar(calendar);
        tp.initView(context);
        // Initial label: dateText, the hour, 时, then the minute padded to two digits, so 9:05
        // shows as …9时05分.
        int minute = calendar.get(Calendar.MINUTE);
        String strMinute = "";
        if (minute < 10){
            strMinute = "0"+minute;
        }
        else
            strMinute = "" + minute;
        tv_time.setText(dateText+calendar.get(Calendar.HOUR_OF_DAY)+"时"+ strMinute+"分");
        // Both selection listeners write to the same label and hold the time picker.
        DatePickerSelectionListener dpListener = new DatePickerSelectionListener(tv_time,tp);
        TimePickerSelectionListener tpListener = new TimePickerSelectionListener(tv_time ,tp);
        // The window is created before the listeners because the confirm and cancel listeners need
        // a reference to it.
        final PopupWindow pw = new PopupWindow(contentView, ViewFlipper.LayoutParams.FILL_PARENT, ViewFlipper.LayoutParams.WRAP_CONTENT, false);
        dp.setOnChangeListener(dpListener);
        tp.setOnChangeListener(tpListener);
        // Confirm writes the label, reports the selection to callback and dismisses pw.
        tv_ok.setOnClickListener(new TimeConfirmListener(tv_time, callback, pw));
        tv_cancel.setOnClickListener(new DismissButtonListener(pw));
        // The seed calendar is the fallback for any picked value still 0 when the window closes.
        pw.setOnDismissListener(new DatePickerDismissListener(context, calendar, callback));

        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setAnimationStyle(R.style.PopupAnimation);

        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(params);

        return pw;
    }

    public static PopupWindow createVoicePopup(Context context, View.OnClickListener listener, VoiceCallback callback) {
        return buildVoicePopup(context, listener, callback);
    }

    private static PopupWindow buildVoicePopup(Context context, View.OnClickListener listener, VoiceCallback callback) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.voice_popup_layout, null);
        // Fills the screen in both directions, unlike the share and collect sheets.
        PopupWindow window = new PopupWindow(contentView, ViewFlipper.LayoutParams.FILL_PARENT, ViewFlipper.LayoutParams.FILL_PARENT, false);
        // 设置弹窗外可点击
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.PopupAnimation);
        // 背景窗口变暗
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(params);

        LinearLayout changetext_ll = (LinearLayout) contentView.findViewById(R.id.change_text);
        RecordButton record = (RecordButton) contentView.findViewById(R.id.record);
        // RecordTouchListener forwards down, move and up events to this button, which also gets
        // its own AmrRecorder.
        record.setOnTouchListener(new RecordTouchListener(record));
        record.setAudioRecord(new AmrRecorder());
        // Only the change_text row is reported to the caller's listener.
        changetext_ll.setOnClickListener(listener);
        window.setOnDismissListener(new VoiceDismissListener(context));

        return window;
    }

    public static PopupWindow createExprPopup(Context context, List<ExprModle> list, AdapterView.OnItemClickListener listener) {
        return buildExprPopup(context, list, listener);
    }

    private static PopupWindow buildExprPopup(Context context, List<ExprModle> list, AdapterView.OnItemClickListener listener) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.expr_popup_layout, null);
        // Full-screen window. Because little outside area is left to touch, tapping the layout
        // behind the list is what closes it.
        PopupWindow window = new PopupWindow(contentView, ViewFlipper.LayoutParams.FILL_PARENT, ViewFlipper.LayoutParams.FILL_PARENT, false);
        // 设置弹窗外可点击
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.PopupAnimation);
        // 背景窗口变暗
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(params);

        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.layout);
        layout.setOnClickListener(new LayoutDismissListener(window));

        ListView listView = (ListView) contentView.findViewById(R.id.exprlist);

        // The adapter is built over the caller's list. Item taps go to the caller's listener,
        // which must dismiss the window if needed.
        ExprListAdapter adapter = new ExprListAdapter(list, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        window.setOnDismissListener(new ExprDismissListener(context));

        return window;
    }

    public static PopupWindow createCalendarPopup(Context context, CalendarCard.CalendarCallback callback) {
        return buildCalendarPopup(context, callback);
    }

    private static PopupWindow buildCalendarPopup(Context context, CalendarCard.CalendarCallback callback) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.choose_date, null);
        PopupWindow window = new PopupWindow(contentView, ViewFlipper.LayoutParams.FILL_PARENT, ViewFlipper.LayoutParams.FILL_PARENT, false);
        // 设置弹窗外可点击
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.PopupAnimation);
        // 背景窗口变暗
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(params);

        ViewPager vp_calendar = (ViewPager) contentView.findViewById(R.id.vp_calendar);
        ImageButton btnPreMonth = (ImageButton) contentView.findViewById(R.id.btnPreMonth);
        ImageButton btnNextMonth = (ImageButton) contentView.findViewById(R.id.btnNextMonth);
        // Stored statically so MonthTitleUpdater can write the title; a later calendar popup
        // replaces it.
        monthText = (TextView) contentView.findViewById(R.id.tvCurrentMonth);

        ImageView back = (ImageView) contentView.findViewById(R.id.back);
        back.setOnClickListener(new BackDismissListener(window));

        // The arrow buttons page the pager; CalendarPageChangeListener turns each page change into
        // a month step.
        btnPreMonth.setOnClickListener(new PreviousPageListener(vp_calendar));
        btnNextMonth.setOnClickListener(new NextPageListener(vp_calendar));

        // One title updater is shared by all three cards.
        CalendarCard.OnMonthChangeListener listener = new MonthTitleUpdater();

        // Three recycled cards serve every page. CalendarPageChangeListener addresses page p as
        // cards[p % 3], so the start page 498 maps to cards[0].
        CalendarCard[] cards = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            cards[i] = new CalendarCard(context, callback, listener);
        }
        cardAdapter = new CalendarPagerAdapter<>(cards);
        vp_calendar.setAdapter(cardAdapter);
        // Set before setCurrentItem so the stored index matches the start page. Otherwise a stale
        // index from an earlier popup would give the wrong direction on the first swipe.
        currentPageIndex = 498;
        vp_calendar.setCurrentItem(498);
        // Registered after the start page is set, so that initial selection does not step a card's
        // month.
        vp_calendar.setOnPageChangeListener(new CalendarPageChangeListener());
        window.setOnDismissListener(new PopupAlphaResetListener(context));
        return window;
    }

    public static PopupWindow createMaskingPopup(Context context, int res, final String flagKey) {
        return buildMaskingPopup(context, res, flagKey);
    }

    private static PopupWindow buildMaskingPopup(Context context, int res, final String flagKey) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.masking, null);
        // Full-screen overlay showing the image resource res.
        final PopupWindow window = new PopupWindow(contentView, ViewFlipper.LayoutParams.FILL_PARENT, ViewFlipper.LayoutParams.FILL_PARENT, false);
        // 设置弹窗外可点击
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.PopupAnimation);
        // 背景窗口变暗
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.7f;
        ((Activity) context).getWindow().setAttributes(params);

        ImageView iv = (ImageView) contentView.findViewById(R.id.image);
        iv.setImageResource(res);
        // Tapping the image hands window, flagKey and context to PopupSaveFlagListener; flagKey is
        // used nowhere else here.
        iv.setOnClickListener(new PopupSaveFlagListener(window, flagKey, context));
        window.setOnDismissListener(new PopupAlphaRestoreListener(context));
        return window;
    }

}

/*
 * Lets the user compose and publish a notice by picking a title from a grid, choosing a publish
 * time and typing up to 140 characters. Setup fills the time field with the current moment and
 * wires the title grid and the content watcher to helper listener objects that receive this
 * activity. The title and createTime fields hold the current choices, and submit() reads them.
 * submit checks title, then time, then content, maps the title to a type code and hands the model
 * to the NoticeProvider with a callback object. A new time arrives through onDateTimeSelected from
 * the popup opened by the time row.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.NoticeTitleAdapter;
import com.rallelin.mllsalesassistant.contentprovider.notice.NoticeProvider;
import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.DateUtils;
import com.rallelin.mllsalesassistant.utils.PopupHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 新增公告
 *
 */
public class AddNoticeActivity extends NewBaseActivity implements PopupHelper.DateTimeCallback {

    @BindView(id = R.id.notice_grid)
    private GridView noticeGrid;

    @BindView(id = R.id.add_time_tv)
    private TextView timeView;

    @BindView(id = R.id.choice_time_layout, click = true)
    private RelativeLayout timeLayout;

    @BindView(id = R.id.add_notice_content, click = true)
    private EditText contentEdit;

    @BindView(id = R.id.add_cancle_tv, click = true)
    private TextView cancelView;

    @BindView(id = R.id.add_confirm_tv, click = true)
    private TextView confirmView;

    @BindView(id = R.id.notice_content_count, click = true)
    TextView contentCountView;

    PopupWindow timePopup;

    String[] titles;
    NoticeTitleAdapter titleAdapter;
    List<RadioButton> radioButtons;
    NoticeProvider noticeProvider;

    String createTime = "";
    /**
     * Starts as a valid title, so submit passes the title check even if the grid is never touched;
     * this default maps to type "1".
     */
    String title = "会议通知";

    private UserModle loginUser;

    @Override
    public void d() {
        setContentView(R.layout.add_notice_activity);
    }

    @Override
    public void h() {
        super.h();
        // Both objects come from the application-wide object store by key; submit reads LOGIN_USER
        // from the store again instead of using this field.
        loginUser = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
        noticeProvider = (NoticeProvider) MllApplication.getInstance().getObject("NoticeProvider");
    }

    @Override
    public void f() {
        super.f();

        Calendar calendar = Calendar.getInstance();

        Date date = new Date();
        // createTime is the full second-precision value that gets submitted, while the view shows
        // only minutes; onDateTimeSelected rebuilds the seconds so both stay in the same format.
        createTime = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss");

        // Cuts the seconds for display only, so a stored 10:05:37 is shown as 10:05.
        String showTime = DateUtils.reformatDateTime(createTime, "yyyy-MM-dd HH:mm");
        timeView.setText(showTime);

        titles = getResources().getStringArray(R.array.notice_titles);
        // 限制字数
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});

        // The adapter gets the title strings and a listener holding this activity.
        titleAdapter = new NoticeTitleAdapter(Arrays.asList(titles), activity, new AddNoticeTextListener(this));
        noticeGrid.setAdapter(titleAdapter);

        // 内容输入监控
        contentEdit.addTextChangedListener(new NoticeTextWatcher(this));
    }

    public void submit() {
        if (title == null || "".equals(title))
            Toast.makeText(AddNoticeActivity.this, "选择标题", Toast.LENGTH_SHORT).show();
        else if (createTime == null || "".equals(createTime))
            Toast.makeText(AddNoticeActivity.this, "选择时间", Toast.LENGTH_SHORT).show();
        else {
            String content = contentEdit.getText().toString();

            // The trimmed text is only used for the emptiness check, so whitespace-only content is
            // rejected, but any surrounding spaces are still published.
            if (content == null || "".equals(content.trim()))
                Toast.makeText(AddNoticeActivity.this, "填写内容", Toast.LENGTH_SHORT).show();
            else if (content.length() > 140)
                Toast.makeText(AddNoticeActivity.this, "请将公告内容保持在140字以内", Toast.LENGTH_SHORT).show();
            else {
                NoticeInfoModle noticeInfoModle = new NoticeInfoModle();

                // Any title other than the three listed keeps the default "1"; for example "培训通知"
                // gives "3".
                String typeStr = "1";
                if (title != null && title.equals("活动通知")) {
                    typeStr = "2";
                } else if (title != null && title.equals("培训通知")) {
                    typeStr = "3";
                } else if (title != null && title.equals("会议通知")) {
                    typeStr = "1";
                }

                // The model's title field carries the numeric type code, not the title text.
                noticeInfoModle.setTitle(typeStr);

                noticeInfoModle.setCreateDate(createTime);

                noticeInfoModle.setContent(content);

                UserModle loginUser = (UserModle) MllApplication.getInstance().getObject(
                        "LOGIN_USER");

                noticeInfoModle.setPublisher(loginUser.getUsername());

                // Only exceptions thrown while starting the request show the failure toast; later
                // success or failure is reported to NoticePublishCallback.
                try {
                    noticeProvider.publishNotice(loginUser, noticeInfoModle, new NoticePublishCallback(this));
                } catch (Exception e) {
                    Toast.makeText(AddNoticeActivity.this, "发布失败!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

            case R.id.choice_time_layout:
                String time = timeView.getText().toString();
                // The popup starts from the minute-precision text currently shown, and this
                // activity receives the chosen value through onDateTimeSelected.
                timePopup = PopupHelper.createTimePopup(activity, 1, time, "发布时间", null, this);
                timePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                hideKeyboard(contentEdit);
                break;
            case R.id.add_cancle_tv:
                finish();
                break;
            case R.id.add_confirm_tv:
                submit();
                break;
        }
    }

    @Override
    public void onDateTimeSelected(String timestamp) {
        timeView.setText(timestamp);
        // The chosen value has minute precision, so the current clock's seconds are appended;
        // choosing 14:30 at second 07 stores 14:30:07.
        createTime = timestamp + ":" + DateUtils.formatDate(new Date(), "ss");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can track each visit.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Ignores its argument and acts on whichever view has focus; with no focused view it does
     * nothing, and errors are only printed.
     */
    public void hideKeyboard(EditText input) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

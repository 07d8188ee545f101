/*
 * Displays one notice passed in the launching intent. h() reads it from the Serializable extra
 * "modle". f() sets up the title bar and, when a notice arrived, fills the title, content,
 * creation date and publisher views. The title view shows a category chosen from the notice's
 * title code rather than the title text itself.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.notice.NoticeProvider;
import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

/**
 * 公告详情
 */
public class NoticeDetailActivity extends NewBaseActivity {

    @BindView(id = R.id.title_view)
    private View titleView;
    @BindView(id = R.id.noticedetail_title_tv)
    private TextView titleText;

    @BindView(id = R.id.noticedetail_content_tv)
    private TextView contentText;

    @BindView(id = R.id.noticedetail_time_tv)
    private TextView timeText;

    @BindView(id = R.id.noticedetail_username_tv)
    private TextView publisherText;

    NoticeProvider noticeProvider;
    NoticeInfoModle notice;

    @Override
    public void d() {
        setContentView(R.layout.notice_detail_activity);

    }

    @Override
    public void h() {
        super.h();
        // Throws if the intent carries no extras; a missing "modle" entry leaves notice null, and
        // f() then shows only the title bar.
        notice = (NoticeInfoModle) getIntent().getExtras().getSerializable("modle");
    }

    @Override
    public void f() {
        super.f();
        new TitleBar(context, titleView).setBackIcon(R.drawable.top_left_arrow, null).setTitle(getResources().getString(R.string.notice_detail), getResources().getColor(R.color.black)).setBackgroundColor(getResources().getColor(R.color.white));

        if (notice != null) {
            showTitleByType();
            contentText.setText(notice.getContent());
            timeText.setText(notice.getCreateDate());
            publisherText.setText(notice.getPublisher());

        }

    }

    /**
     1-会议通知
     2-活动通知
     3-培训通知
     */
    private void showTitleByType() {
        // A code other than 1, 2 or 3 leaves the title view untouched, and a null title throws
        // here.
        if(notice.getTitle().equals("1")){
            titleText.setText("会议通知");
        }else if (notice.getTitle().equals("2")) {
            titleText.setText("活动通知");
        }else if (notice.getTitle().equals("3")){
            titleText.setText("培训通知");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics session opened in onResume.
        MobclickAgent.onPause(this);
    }
}

/*
 * Shows all notices in a list that refreshes only by pulling down from the top. loadData reads the
 * login user and provider from the application store and, when both exist, shows a loading dialog
 * and asks the provider for notices through AllNoticeLoadCallback; otherwise it shows the empty
 * view. The notices list is the same instance handed to NoticeAdapter, so changes to it are what
 * the adapter holds. Users outside two job types get an add button in the title bar, and a
 * matching successful activity result triggers a fresh load.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.NoticeAdapter;
import com.rallelin.mllsalesassistant.contentprovider.notice.NoticeProvider;
import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;
import com.rallelin.mllsalesassistant.views.pullableview.PullableUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 所有公告
 */
public class AllNoticeActivity extends NewBaseActivity {

    @BindView(id = R.id.notice_list)
    private ListView noticeList;

    @BindView(id = R.id.title)
    private View titleView;

    @BindView(id = R.id.notice_sv_group)
    PullableLayout refreshLayout;

    @BindView(id = R.id.no_call_img)
    LinearLayout noDataView;

    NoticeAdapter adapter;

    NoticeProvider noticeProvider;
    UserModle loginUser;
    List<NoticeInfoModle> notices = new ArrayList<>();
    List<NoticeInfoModle> noticeCache = new ArrayList<>();

    @Override
    public void d() {
        setContentView(R.layout.notice_all_activity);
    }

    @Override
    public void h() {
        super.h();
        // Loading starts from here, and loadData runs again after a matching activity result.
        loadData();
    }

    public void loadData() {
        loginUser = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");
        noticeProvider = (NoticeProvider) MllApplication.getInstance().getObject("NoticeProvider");

        // If either object is missing, no request is made and only the empty view is shown.
        if (noticeProvider != null && loginUser != null) {
            LoadingDialog.showLoadingDialog(activity, "正在加载", true);
            requestNotices();
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the same list it was given, unchanged.
     */
    public List<NoticeInfoModle> processNotices(List<NoticeInfoModle> notices) {
        return notices;
    }

    /**
     * 获取公告数据
     */
    public void requestNotices() {
        // The reply is handled by AllNoticeLoadCallback, which holds this activity.
        noticeProvider.loadNotices(loginUser, new AllNoticeLoadCallback(this));
    }

    @Override
    public void f() {
        super.f();
        TitleBar titleBar = new TitleBar(activity, titleView)
                .setBackIcon(R.drawable.top_left_arrow, null)
                .setTitle(getResources().getString(R.string.notice_title), getResources().getColor(R.color.black));

        titleBar.setBackgroundColor(getResources().getColor(R.color.white));

        UserModle loginUser = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");

        // Only users whose job type is neither of these two roles get the add button; a null login
        // user gets none.
        if (loginUser != null && !"店员".equals(loginUser.getJobType()) && !"导购".equals(loginUser.getJobType()))
            titleBar.setInfoIcon(getResources().getDrawable(R.drawable.plus), new AddNoticeClickListener(this));

        // The adapter is given the notices list instance itself.
        adapter = new NoticeAdapter(activity, notices);
        noticeList.setAdapter(adapter);
        noticeList.setOnItemClickListener(new NoticeItemClickListener(this));
        // HEAD_ONLY lets only a pull from the top trigger a refresh.
        refreshLayout.setRefreshModel(PullableUtil.DIRECTION.HEAD_ONLY);
        refreshLayout.setOnRefreshListener(new NoticePullListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions are required, so a cancelled result or any other request code leaves the
        // list as it is.
        if (RESULT_OK == resultCode && 4352 == requestCode) {
            loadData();
        }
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

    /**
     * 排序
     */
    public List<NoticeInfoModle> sortNotices(List<NoticeInfoModle> notices) {
        // Sorts in place with NoticeDateComparator and returns the same list, so the caller's list
        // is reordered too.
        Collections.sort(notices, new NoticeDateComparator(this));
        return notices;
    }
}

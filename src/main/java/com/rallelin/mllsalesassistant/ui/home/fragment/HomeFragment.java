/*
 * Home screen fragment that shows the newest notice with an unread badge, plus four task buttons
 * whose widths scale with their counts. initData registers a broadcast receiver and starts both
 * loads. loadTasks and loadNotices ask providers kept in the application's data store, and the
 * results come back through onSuccess/onFailure here and through NoticeLoadCallback. The flags
 * noticeLoaded and taskLoaded are shared with those callbacks and with HomeRefreshListener. Only
 * when both flags are true do finishRefreshIfReady and showContentIfReady end the pull-to-refresh
 * and reveal the hidden root view.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.notice.NoticeProvider;
import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.TaskProvider;
import com.rallelin.mllsalesassistant.contentprovider.task.callback.ComprehensiveTaskCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskComprehensiveModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.BaseFragment;
import com.rallelin.mllsalesassistant.ui.home.AllNoticeActivity;
import com.rallelin.mllsalesassistant.ui.home.ChengdanActivity;
import com.rallelin.mllsalesassistant.ui.home.CudanActivity;
import com.rallelin.mllsalesassistant.ui.home.NoteActivity;
import com.rallelin.mllsalesassistant.ui.home.OrderFinishActivity;
import com.rallelin.mllsalesassistant.ui.home.UnorderActivity;
import com.rallelin.mllsalesassistant.utils.DisplayUtils;
import com.rallelin.mllsalesassistant.utils.LogUtils;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;
import com.rallelin.mllsalesassistant.views.pullableview.PullableUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * <Br>功能简述: 首页的界面
 */
public class HomeFragment extends BaseFragment implements ComprehensiveTaskCallback {
    private View rootView;
    /**
     * Created lazily by getInstance and handed out on every later call.
     */
    private static HomeFragment instance;

    @BindView(id = R.id.first_fragment_sv_group, click = false)
    private PullableLayout refreshLayout;

    @BindView(id = R.id.home_layout_notice, click = true)
    private LinearLayout noticeLayout;
    @BindView(id = R.id.home_notice_unread, click = false)
    private TextView noticeUnreadView;
    @BindView(id = R.id.home_notice_title, click = false)
    private TextView noticeTitleView;
    @BindView(id = R.id.home_notice_content, click = false)
    private TextView noticeContentView;
    @BindView(id = R.id.home_custom_cudan, click = true)
    private TextView cudanButton;
    @BindView(id = R.id.home_custom_chengdan, click = true)
    private TextView chengdanButton;
    @BindView(id = R.id.home_custom_unorder, click = true)
    private TextView unorderButton;
    @BindView(id = R.id.home_custom_finished, click = true)
    private TextView finishedButton;
    @BindView(id = R.id.home_write_bt, click = true)
    private TextView writeButton;

    //接收刷新广播
    private HomeRefreshReceiver refreshReceiver;

    @BindView(id = R.id.main_title, click = false)
    private View titleView;
    private TitleBar quickToolPopup;

    /**
     * Task list from the last non-empty load; computeItemWidth and the min/max helpers read it.
     */
    List<TaskComprehensiveModle> taskList;
    /**
     * assignTasks picks these four fields out of taskList by name. Each stays null until a load
     * supplies a task with that name, and computePercents and updateTaskButtons read all four.
     */
    TaskComprehensiveModle cudanTask;
    TaskComprehensiveModle chengdanTask;
    TaskComprehensiveModle unorderTask;
    TaskComprehensiveModle finishedTask;
    TaskProvider taskProvider;

    NoticeProvider noticeProvider;
    /**
     * Sorted newest first by sortNotices, so index 0 is the most recent notice.
     */
    List<NoticeInfoModle> noticeList;
    NoticeInfoModle latestNotice;

    //公告和任务是否加载完成
    boolean noticeLoaded = false;
    /**
     * Both flags are reset to false before a load and set to true by the success and failure
     * callbacks alike, so a failed load still lets the loading dialog close once the other half
     * reports.
     */
    boolean taskLoaded = false;
    boolean hasUnreadNotice = false;//是否有未读note
    int unreadCount = 0;//未读信息数量

    //是否点击过所有公告
    private boolean noticeClicked = false;

    /**
     * Returns the same fragment on every call after the first one creates it; nothing here clears
     * the instance.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }

        return instance;
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and starts hidden; showContentIfReady makes it
        // visible after both loads have reported.
        rootView = View.inflate(getActivity(), R.layout.home_fragment, null);

        //不可见，等价与GONE
        rootView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();

        //任务改变监听
        refreshReceiver = new HomeRefreshReceiver();
        // Only these two actions reach HomeRefreshReceiver. The registration is made on the
        // activity, and onDestroy undoes it there.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("taskconfirm");
        intentFilter.addAction("noticerefresh");
        getActivity().registerReceiver(refreshReceiver, intentFilter);

        startLoading();
    }

    /**
     * 开始加载首页的公告和任务
     */
    private void startLoading() {
        // The dialog stays up until showContentIfReady dismisses it. The flags are cleared before
        // the requests go out because the callbacks set them to true, and a reset after the
        // requests could wipe out a result that had already arrived.
        LoadingDialog.showLoadingDialog(getActivity(), "正在加载", true);
        noticeLoaded = false;
        taskLoaded = false;
        loadTasks();
        loadNotices();
    }

    /**
     * Reads the logged-in user and the TaskProvider from the application's data store on every
     * call, so each reload uses whatever is stored at that moment. Results come back to onSuccess
     * or onFailure on this fragment. Without a provider no request is made and taskLoaded keeps
     * its current value.
     */
    public void loadTasks() {
        UserModle user = (UserModle) MllApplication.getInstance().getData("LOGIN_USER");

        taskProvider = (TaskProvider) MllApplication.getInstance().getData("TaskProvider");
        if (taskProvider != null) {
            taskProvider.loadTaskList(user, this);
        }
    }

    public void loadNotices() {
        UserModle user = (UserModle) MllApplication.getInstance().getData("LOGIN_USER");
        noticeProvider = (NoticeProvider) MllApplication.getInstance().getData("NoticeProvider");

        if (noticeProvider != null) {
            // Results arrive in NoticeLoadCallback, which writes noticeList and noticeLoaded back
            // into this fragment.
            noticeProvider.loadNotices(user, new NoticeLoadCallback(this));
        }
    }

    //刷新
    public void refreshNoticeView() {
        // Recomputes unreadCount, hasUnreadNotice and latestNotice from noticeList before the
        // badge and text are drawn.
        countUnreadNotices();

        // 提示未读信息
        if(hasUnreadNotice){
            noticeUnreadView.setVisibility(View.VISIBLE);
            // Counts above 99 are capped. With 120 unread notices the badge reads "99+" and is
            // widened from 15dp to 19dp to fit the extra character. The cap also overwrites
            // unreadCount itself.
            if (unreadCount > 99) {
                unreadCount = 99;
                noticeUnreadView.getLayoutParams().width = DisplayUtils.dpToPx(getActivity(), 19.0F);
                noticeUnreadView.setText(unreadCount + "+");
            } else {
                noticeUnreadView.getLayoutParams().width = DisplayUtils.dpToPx(getActivity(), 15.0F);
                noticeUnreadView.setText("" + unreadCount);
            }
        }
        else{
            //隐藏未读提示
            noticeUnreadView.setVisibility(View.GONE);
        }

        if (latestNotice != null) {
            String s = "";
            // The title field holds a code: 1, 2 and 3 map to the meeting, activity and training
            // notice labels. Any other value leaves the brackets empty, giving 【】 followed by the
            // content.
            if (latestNotice.getTitle().equals("1")) {
                s = "会议通知";
            } else if (latestNotice.getTitle().equals("2")) {
                s = "活动通知";
            } else if (latestNotice.getTitle().equals("3")) {
                s = "培训通知";
            }

            String textInUI = "【" + s + "】" + latestNotice.getContent();
            noticeContentView.setText(textInUI);
        } else {
            String textInUI = "暂时没有新公告";
            noticeContentView.setText(textInUI);
        }
    }

    //统计未读信息
    public void countUnreadNotices() {
        // Counters are reset first so repeated loads do not add up. latestNotice is replaced only
        // when the list is non-empty, so an empty list keeps whatever notice was chosen before.
        unreadCount = 0;
        hasUnreadNotice = false;

        //判断是否有新消息
        if(noticeList.size() > 0){
            // Index 0 is the newest notice because NoticeLoadCallback sorts the list with
            // NoticeDateComparator before this runs.
            latestNotice = noticeList.get(0);
            for(NoticeInfoModle notice : noticeList){
                if(notice.isRead() == false){
                    hasUnreadNotice = true;
                    unreadCount = unreadCount + 1;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //unregister receiver
        if (refreshReceiver != null) {
            // Unregisters from the activity used in initData. The field is cleared so a second
            // onDestroy does not unregister again.
            getActivity().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    @Override
    protected void initWidget(View contentView) {
        super.initWidget(contentView);
        UserModle user = (UserModle) MllApplication.getInstance().getData("LOGIN_USER");
        if (user != null) {
            String jobtype = user.getJobType();

            // 按职位选择标题图片
            Integer tmp = R.drawable.top_title1;
            // The job types senior manager, regional manager and store manager pick title images
            // 4, 3 and 2. Any other job type, null included, keeps image 1. Without a logged-in
            // user the title bar is not set up at all.
            if ("高级经理".equals(user.getJobType())) {
                tmp = R.drawable.top_title4;
            } else if ("大区经理".equals(user.getJobType())) {
                tmp = R.drawable.top_title3;
            } else if ("店长".equals(user.getJobType())) {
                tmp = R.drawable.top_title2;
            }
            showQuickTool(tmp);
        }

        // Pull-down refresh only. HomeRefreshListener reloads both halves, and the callbacks end
        // the refresh through finishRefreshIfReady.
        refreshLayout.setRefreshModel(PullableUtil.DIRECTION.HEAD_ONLY);
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void widgetClick(View view) {
        super.widgetClick(view);
        // Each branch logs a Umeng analytics event before opening its screen. The task buttons
        // pass their matching task as the "modle" extra; that task is null if no load has assigned
        // it yet.
        switch (view.getId()) {
            //打开公告界面
            case R.id.home_layout_notice:
                //用来标识是否点击过所有公告
                noticeClicked = true;
                MobclickAgent.onEvent(getActivity(), "notice_list");
                openActivity(AllNoticeActivity.class);
                break;

            case R.id.home_custom_cudan:
                MobclickAgent.onEvent(getActivity(), "cudan_click");
                openActivityWithTask(CudanActivity.class, cudanTask);
                break;
            case R.id.home_custom_chengdan:
                MobclickAgent.onEvent(getActivity(), "chengdan_click");
                openActivityWithTask(ChengdanActivity.class, chengdanTask);
                break;
            case R.id.home_custom_unorder:
                MobclickAgent.onEvent(getActivity(), "unorder_click");
                openActivityWithTask(UnorderActivity.class, unorderTask);
                break;
            case R.id.home_custom_finished:
                MobclickAgent.onEvent(getActivity(), "order_finish");
                openActivityWithTask(OrderFinishActivity.class, finishedTask);
                break;

            case R.id.home_write_bt:
                MobclickAgent.onEvent(getActivity(), "note_click");
                openActivity(NoteActivity.class);
                break;
        }
    }

    // title的设定：
    public void showQuickTool(Integer t) {
        // Builds a new TitleBar over the bound title view on each call. The more icon opens the
        // menu through QuickToolClickListener. The info slot gets no drawable but a
        // MeClickListener that opens MeActivity. t is the image chosen in initWidget.
        quickToolPopup = new TitleBar(getActivity(), titleView);

        quickToolPopup.setMoreIcon(getResources().getDrawable(
                R.drawable.quick_tool), new QuickToolClickListener(this));

        quickToolPopup.setTitleImage(t);

        quickToolPopup.setBackgroundColor(Integer.valueOf(getResources().getColor(R.color.system_bg_color)));
        quickToolPopup.setInfoIcon((Drawable) null, (View.OnClickListener) new MeClickListener(this));
    }

    public void openActivity(Class target) {
        Intent intent = new Intent(getActivity(), target);
        startActivity(intent);
    }

    public void openActivityWithTask(Class target, TaskComprehensiveModle task) {
        Intent intent = new Intent(getActivity(), target);
        intent.putExtra("modle", task);
        startActivity(intent);
    }

    /**
     * 更新任务的按钮
     */
    private void updateTaskButtons() {
        //任务按钮更新
        LinearLayout.LayoutParams cudanParams = (LinearLayout.LayoutParams) cudanButton.getLayoutParams();
        // The weight from computePercents sets how much of the row this button takes relative to
        // the other three; the count appears in the label.
        cudanParams.weight = cudanTask.getPercent();
        cudanButton.setLayoutParams(cudanParams);
        cudanButton.setText("促单邀约(" + cudanTask.getNumber() + ")");

        //成单
        LinearLayout.LayoutParams chengdanParams = (LinearLayout.LayoutParams) chengdanButton.getLayoutParams();
        chengdanParams.weight = chengdanTask.getPercent();
        chengdanButton.setLayoutParams(chengdanParams);
        chengdanButton.setText("成单邀约(" + chengdanTask.getNumber() + ")");

        //未下单
        LinearLayout.LayoutParams unorderParams = (LinearLayout.LayoutParams) unorderButton.getLayoutParams();
        unorderParams.weight = unorderTask.getPercent();
        unorderButton.setLayoutParams(unorderParams);
        unorderButton.setText("到店未下单(" + unorderTask.getNumber() + ")");

        //已完成
        LinearLayout.LayoutParams finishedParams = (LinearLayout.LayoutParams) finishedButton.getLayoutParams();
        finishedParams.weight = finishedTask.getPercent();
        finishedButton.setLayoutParams(finishedParams);
        finishedButton.setText("订单完成(" + finishedTask.getNumber() + ")");
    }

    private int findMinNumber(List<TaskComprehensiveModle> tasks) {
        // Returns -1 for a null or empty list; otherwise returns the smallest number, seeded from
        // the first element. findMaxNumber mirrors this for the largest.
        int minNumber = -1;
        if (tasks == null || tasks.size() <= 0) {
            return minNumber;
        }

        minNumber = tasks.get(0).getNumber();
        for (int i = 0; i < tasks.size(); i++) {
            TaskComprehensiveModle task = tasks.get(i);
            if (minNumber > task.getNumber()) {
                minNumber = task.getNumber();
            }
        }

        return minNumber;
    }

    private int findMaxNumber(List<TaskComprehensiveModle> tasks) {
        int maxNumber = -1;
        if (tasks == null || tasks.size() <= 0) {
            return maxNumber;
        }

        maxNumber = tasks.get(0).getNumber();
        for (int i = 0; i < tasks.size(); i++) {
            TaskComprehensiveModle task = tasks.get(i);
            if (maxNumber < task.getNumber()) {
                maxNumber = task.getNumber();
            }
        }

        return maxNumber;
    }

    public void computePercents() {
        // Each button's weight is mapped linearly from its count onto the range itemWidth to 1:
        // the smallest count gets itemWidth and the largest gets 1. Example with itemWidth 0.392,
        // min 2 and max 10: a count of 6 gives (6-2)/(10-2)*(1-0.392)+0.392 = 0.696. The minimum
        // is tested first, so when all counts are equal every button gets itemWidth, and the
        // division runs only when min and max differ.
        float itemWidth = computeItemWidth(taskList);
        int minNumber = findMinNumber(taskList);
        int maxNumber = findMaxNumber(taskList);

        //cudan
        if (cudanTask.getNumber() == minNumber) {
            cudanTask.setPercent(itemWidth);
        } else if (cudanTask.getNumber() == maxNumber) {
            //全部分给这一个
            cudanTask.setPercent(1.0f);
        } else {
            float percent = ((float) (cudanTask.getNumber() - minNumber)) / ((float) (maxNumber - minNumber)) * (1 - itemWidth) + itemWidth;
            cudanTask.setPercent(percent);
        }

        //chengdan
        if (chengdanTask.getNumber() == minNumber) {
            chengdanTask.setPercent(itemWidth);
        } else if (chengdanTask.getNumber() == maxNumber) {
            //全部分给这一个
            chengdanTask.setPercent(1.0f);
        } else {
            float percent = ((float) (chengdanTask.getNumber() - minNumber)) / ((float) (maxNumber - minNumber)) * (1 - itemWidth) + itemWidth;
            chengdanTask.setPercent(percent);
        }

        //unorder
        if (unorderTask.getNumber() == minNumber) {
            unorderTask.setPercent(itemWidth);
        } else if (unorderTask.getNumber() == maxNumber) {
            //全部分给这一个
            unorderTask.setPercent(1.0f);
        } else {
            float percent = ((float) (unorderTask.getNumber() - minNumber)) / ((float) (maxNumber - minNumber)) * (1 - itemWidth) + itemWidth;
            unorderTask.setPercent(percent);
        }

        //finished
        if (finishedTask.getNumber() == minNumber) {
            finishedTask.setPercent(itemWidth);
        } else if (finishedTask.getNumber() == maxNumber) {
            //全部分给这一个
            finishedTask.setPercent(1.0f);
        } else {
            float percent = ((float) (finishedTask.getNumber() - minNumber)) / ((float) (maxNumber - minNumber)) * (1 - itemWidth) + itemWidth;
            finishedTask.setPercent(percent);
        }

        //update ui
        updateTaskButtons();
    }

    public float computeItemWidth(List<TaskComprehensiveModle> tasks) {
        String[] items = new String[tasks.size()];
        // The first pass seeds this from the first name and later passes only raise it. When the
        // first name is non-empty, it ends as the length of the longest task name.
        int tempLength = -1;//长度暂时存为负数
        for (int k = 0; k < tasks.size(); k++) {
            TaskComprehensiveModle tmp = tasks.get(k);
            String name = tmp.getName();

            if (name.length() > tempLength && tempLength > 0) {
                tempLength = name.length();
            }

            if (tempLength < 0)
                tempLength = name.length();
        }

        // Example with a longest name of 5 characters and a largest count of 12: 5.5 + 2/2 = 6.5,
        // then 6.5*30+48 = 243, then 243/620 ≈ 0.392. computePercents gives this value to the
        // button with the smallest count.
        float maxItemWidth = tempLength + 0.5f;
        //number的最大宽度
        String numberWidth = "" + findMaxNumber(tasks);
        float totalWidth = maxItemWidth + numberWidth.length() / 2.0f;

        float pixelWidth = totalWidth * 30 + 48;
        float percent = pixelWidth / 620;
        return percent;
    }


    @Override
    public void onSuccess(List<TaskComprehensiveModle> list) {
        LogUtils.debug(getActivity(), "dev", "success", false);

        // A null or empty list leaves the previous tasks and button weights in place but still
        // counts as a finished load.
        if (list != null && list.size() > 0) {
            //cudan chengdan etc.
            this.taskList = list;
            assignTasks(this.taskList);
            computePercents();
        }

        taskLoaded = true;
        finishRefreshIfReady();
        showContentIfReady();
    }

    /**
     * Matches tasks by exact name. Unmatched names are ignored, and a later task with the same
     * name overwrites an earlier one.
     */
    public void assignTasks(List<TaskComprehensiveModle> tasks) {
        Iterator<TaskComprehensiveModle> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            TaskComprehensiveModle task = iterator.next();

            if (task.getName().equals("促单邀约")) {
                this.cudanTask = task;
            } else if (task.getName().equals("成单邀约")) {
                this.chengdanTask = task;
            } else if (task.getName().equals("到店未下单")) {
                this.unorderTask = task;
            } else if (task.getName().equals("订单完成")) {
                this.finishedTask = task;
            }
        }
    }


    @Override
    public void onFailure(String errorMessage) {
        // Marks the task half as done even on failure, so the loading dialog can still close once
        // the notices report.
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        taskLoaded = true;
        finishRefreshIfReady();
        showContentIfReady();
    }


    public List<NoticeInfoModle> sortNotices(List<NoticeInfoModle> list) {
        // 降序排列
        Collections.sort(list, new NoticeDateComparator(this));
        return list;
    }

    // 首页监听广播
    class HomeRefreshReceiver extends BroadcastReceiver {
        /**
         * Reloads only the half named by the action. The loaded flags are not reset here, so when
         * that reload reports, both gate methods run again with both flags already true.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //更新任务
            if ("taskconfirm".equals(intent.getAction())) {
                loadTasks();
            } else if ("noticerefresh".equals(intent.getAction())) {
                loadNotices();
            }
        }
    }

    final void finishRefreshIfReady(){
        // Needs both flags, so whichever callback arrives second ends the pull-to-refresh
        // animation.
        if(noticeLoaded == true && taskLoaded == true){
            refreshLayout.finishLoading(PullableLayout.SUCCEED);
        }
    }

    final void showContentIfReady() {
        // The only place in this class that dismisses the loading dialog and shows the hidden root
        // view.
        if (noticeLoaded == true && taskLoaded == true) {
            LoadingDialog.dismissLoadingDialog();
            rootView.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Shows the results of one task's flow split into a not-ordered tab and a lost-order tab. h()
 * reads the logged-in user and the TaskProvider from application attributes and the task from the
 * "modle" intent extra. It then shows a loading dialog and starts loadTaskFlow with an
 * UnorderTaskCallback built with this activity; f() only sets the title bar. unorderNodes and
 * lostNodes feed the two fragments that TabPagerAdapter creates, while sumNumbers and sortNodes
 * total and order such node lists.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.task.TaskProvider;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskComprehensiveModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskToShopNoOrderModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.ui.home.fragment.LostOrderFragment;
import com.rallelin.mllsalesassistant.ui.home.fragment.UnorderFragment;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.views.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

public class UnorderActivity extends NewBaseActivity {

    TaskProvider taskProvider;

    LostOrderFragment lostOrderFragment;
    UnorderFragment unorderFragment;

    /**
     * Null until assigned; the not-ordered fragment is built with whatever this field holds when
     * it is first requested.
     */
    List<TaskNodeInfoModle> unorderNodes;

    List<TaskNodeInfoModle> lostNodes;


    @BindView(id = R.id.unorder)
    private View titleView;
    private TitleBar titleBarHelper;

    @BindView(id = R.id.pager)
    ViewPager viewPager;

    @BindView(id = R.id.tabs)
    PagerSlidingTabStrip tabStrip;
    @BindView(id = R.id.unorder_no)
    LinearLayout emptyView;
    TaskToShopNoOrderModle noOrderInfo;
    /**
     * Tab labels with counts starting at zero; the array's length sets the pager's page count.
     */
    String[] titles = {"未下单(0)", "丢单(0)"};

    @Override
    public void d() {
        setContentView(R.layout.unorder_activity);

    }

    @Override
    public void h() {
        super.h();
        UserModle userInfo = (UserModle) MllApplication.getInstance().getAttribute("LOGIN_USER");


        TaskComprehensiveModle modle = (TaskComprehensiveModle) getIntent().getExtras().getSerializable("modle");


        taskProvider = (TaskProvider) MllApplication.getInstance().getAttribute("TaskProvider");

        LoadingDialog.showLoadingDialog(context, "加载中...", true);

        taskProvider.loadTaskFlow(userInfo, modle, new UnorderTaskCallback(this));


    }

    @Override
    public void f() {
        super.f();
        initTitleBar("到店未下单");

    }

    /**
     * Returns the field itself, possibly null, not a copy.
     */
    public List<TaskNodeInfoModle> getUnorderNodes() {
        return unorderNodes;
    }

    public List<TaskNodeInfoModle> getLostNodes() {
        return lostNodes;
    }

    public void initTitleBar(String title) {
        titleBarHelper = new TitleBar(this, titleView);
        titleBarHelper.setBackIcon(R.drawable.mll_back, null);
        titleBarHelper.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarHelper.setTitle(title, getResources().getColor(R.color.black));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session that onResume opened.
        MobclickAgent.onPause(this);
    }


    /**
     * Adds up getNumber() over the list, and a null list gives 0. For nodes numbered 3, 5 and 2
     * the result is 10. Totals beyond the int range wrap around.
     */
    public int sumNumbers(List<TaskNodeInfoModle> nodes) {
        int sum = 0;
        if (nodes != null) {
            for (TaskNodeInfoModle node : nodes) {
                sum = sum + node.getNumber();
            }
        }
        return sum;

    }

    /**
     * Sorts the given list in place with NumberDescComparator and returns the same list object; a
     * null list throws.
     */
    public List<TaskNodeInfoModle> sortNodes(List<TaskNodeInfoModle> nodes) {
        Collections.sort(nodes, new NumberDescComparator(this));
        return nodes;
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        String[] titles;

        public TabPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Fragments are created once and cached in the activity, so a fragment made before the
         * node lists are set keeps the null list it was given. Positions beyond 1 return null.
         */
        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;

            switch (position) {

                case 0:
                    if (unorderFragment == null) {
                        unorderFragment = new UnorderFragment(unorderNodes);
                    }
                    fragment = unorderFragment;
                    break;
                case 1:
                    if (lostOrderFragment == null) {
                        lostOrderFragment = new LostOrderFragment(lostNodes);
                    }
                    fragment = lostOrderFragment;
                    break;
            }


            return fragment;
        }
    }
}

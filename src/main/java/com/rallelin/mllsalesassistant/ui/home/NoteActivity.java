/*
 * Screen with two tabs, customer follow-up and personal reminders, shown in a view pager under a
 * title bar with a back arrow and a plus icon. d() sets the layout. f() builds the title bar,
 * attaches NotePagerAdapter with the titles array and a NotePageChangeListener, then binds the tab
 * strip to the pager. NotePagerAdapter creates the tab fragments lazily and keeps them in the
 * activity's firstFragment and secondFragment fields, so later requests get the same instances.
 * Umeng analytics is told about each resume and pause of this page.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.ui.home.fragment.NoteFragment;
import com.rallelin.mllsalesassistant.ui.home.fragment.NoteListFragment;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.MyViewPager;
import com.rallelin.mllsalesassistant.views.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

/**
 * 记录Activity
 */
public class NoteActivity extends NewBaseActivity {

    @BindView(id = R.id.unorder)
    private View titleBarView;
    @BindView(id = R.id.sss)
    private LinearLayout container;
    @BindView(id = R.id.pager)
    private MyViewPager viewPager;
    @BindView(id = R.id.tabs)
    private PagerSlidingTabStrip tabStrip;
    private TitleBar titleBarHelper;
    NoteListFragment firstFragment;
    NoteFragment secondFragment;
    /**
     * Tab labels; their count sets the pager's page count, and their order must match the
     * positions handled in getItem.
     */
    String[] titles = {"客户跟进", "个人提醒"};

    @Override
    public void d() {
        setContentView(R.layout.unorder_activity);

    }

    @Override
    public void f() {
        super.f();
        // Clicks on the plus icon go to AddNoteClickListener, which is given this activity.
        new TitleBar(context, titleBarView).setBackIcon(R.drawable.top_left_arrow, null).setTitle(getResources().getString(R.string.note_title), getResources().getColor(R.color.black)).setBackgroundColor(getResources().getColor(R.color.white)).setInfoIcon(getResources().getDrawable(R.drawable.plus), new AddNoteClickListener(this));
        viewPager.setAdapter(new NotePagerAdapter(getSupportFragmentManager(), titles));
        viewPager.addOnPageChangeListener(new NotePageChangeListener(this));
        tabStrip.setViewPager(viewPager);
    }

    /**
     * Results from activities started here are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call so the analytics session for this page is closed.
        MobclickAgent.onPause(this);
    }

    public class NotePagerAdapter extends FragmentPagerAdapter {
        String[] titles;

        public NotePagerAdapter(FragmentManager fm, String[] titles) {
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
         * Position 0 returns the cached list fragment and position 1 the cached note fragment,
         * each created on first request. Any other position yields null.
         */
        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;

            switch (position) {

                case 0:
                    if (firstFragment == null) {
                        firstFragment = new NoteListFragment();
                    }
                    fragment = firstFragment;
                    break;
                case 1:
                    if (secondFragment == null) {
                        secondFragment = new NoteFragment();
                    }
                    fragment = secondFragment;
                    break;
            }


            return fragment;
        }
    }
}

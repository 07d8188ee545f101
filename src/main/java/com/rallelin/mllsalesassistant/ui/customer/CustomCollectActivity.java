/*
 * Shows the customer-favourites screen. d sets the layout, and h builds a white title bar with a
 * back icon and an info slot. onResume and onPause report the screen to MobclickAgent.
 */
package com.rallelin.mllsalesassistant.ui.customer;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class CustomCollectActivity extends NewBaseActivity {
    @BindView(id = R.id.gooods_list)
    private PullToRefreshListView listView;

    @BindView(id = R.id.collct_title)
    private View titleView;
    private TitleBar titleBar;

    @Override
    public void d() {
        setContentView(R.layout.custom_collect);
    }

    @Override
    public void h() {
        super.h();
        initTitle("客户收藏");
    }

    /**
     * Each call builds a new TitleBar over the bound title view. The back icon finishes the
     * activity, and the info icon gets no drawable and the CustomCollectEmptyListener.
     */
    public void initTitle(String title) {
        titleBar = new TitleBar(context, titleView);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setBackIcon(R.drawable.mll_back,
                new CustomCollectBackListener(CustomCollectActivity.this));
        titleBar.setTitle(title);
        titleBar.setInfoIcon(null, new CustomCollectEmptyListener(CustomCollectActivity.this));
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
}

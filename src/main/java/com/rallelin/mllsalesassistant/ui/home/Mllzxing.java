/*
 * Plain screen that shows the mll_zxing layout under a black title bar with white title text and a
 * white back arrow.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class Mllzxing extends NewBaseActivity {
    @BindView(id = R.id.tui_app)
    private View titleView;

    private TitleBar titleBar;

    @Override
    public void d() {
        setContentView(R.layout.mll_zxing);
    }

    @Override
    public void f() {
        super.f();

        setTitle(getResources().getString(R.string.mll_zx));
    }


    /**
     * Builds a new TitleBar on each call and gives no click listener for the back icon.
     */
    public void setTitle(String title) {
        titleBar = new TitleBar(this, titleView);
        titleBar.setBackIcon(R.drawable.top_left_arrow_white, null);
        titleBar.setTitle(title, getResources().getColor(R.color.white));
        titleBar.setBackgroundRes(R.color.black);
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

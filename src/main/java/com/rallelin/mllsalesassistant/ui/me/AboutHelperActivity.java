/*
 * Shows the about screen: a white title bar, the installed app version read from the package
 * manager, and a cache-size figure worked out by a CacheSizeTask on a background thread. The
 * feedback row opens FeedbackActivity. The clear-cache row empties the cache directory and then
 * starts the task again, passing 2 instead of the 1 used at setup. Both the back icon and system
 * back end the activity, and analytics sessions are opened in onResume and closed in onPause.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.ImageFileUtils;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class AboutHelperActivity extends NewBaseActivity {



    @BindView(id = R.id.tv_title)
    private TextView titleView;
    @BindView(id = R.id.iv_back_gray, click = true)
    private ImageView backButton;
    @BindView(id = R.id.version_num)
    TextView versionText;
    @BindView(id = R.id.cache_size)
    TextView cacheSizeView;

    @BindView(id = R.id.suggestion_feedback, click = true)
    private LinearLayout feedbackLayout;
    @BindView(id = R.id.clear_cache, click = true)
    private LinearLayout clearCacheLayout;
    @BindView(id = R.id.current_version)
    private LinearLayout versionLayout;

    @BindView(id = R.id.title_view)
    private LinearLayout titleLayout;

    Handler handler = new CacheSizeHandler(this);

    @Override
    public void d() {
        setContentView(R.layout.activity_about_helper);
    }


    @Override
    public void f() {
        super.f();

        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("关于小助手");
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));

        try {
            // Flag 0 asks for no extra package data, since only versionName is read; a version of
            // "1.2" shows as "V 1.2". If the app's own package is not found, the trace is printed
            // and the version text keeps whatever the layout set.
            PackageInfo pi = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            versionText.setText("V " + pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Type 1 marks the count started at setup; the clear-cache click passes 2 instead.
        calculateCacheSize(1);
    }


    /**
     * Each call starts its own thread, so a click during a running count leaves two tasks in
     * flight, told apart only by type.
     */
    private void calculateCacheSize(final int type) {

        new Thread(new CacheSizeTask(this, type)).start();

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_gray:
                closeActivity();
                break;
            case R.id.suggestion_feedback:
                startActivity(new Intent(AboutHelperActivity.this, FeedbackActivity.class));
                break;
            case R.id.clear_cache:
                Fresco.d().b();
                // Deletes before the recount is started, so the new task measures the emptied
                // directory; the deletion itself runs on the UI thread.
                ImageFileUtils.deleteRecursively(AboutHelperActivity.this.getCacheDir());
                calculateCacheSize(2);
                break;
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }


    private void closeActivity() {
        finish();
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

/*
 * Shows the follow-up record for one customer. initIntent reads the "mobile" extra. With no number
 * it shows the empty-state views; otherwise it opens a loading dialog and asks the
 * CustomerProvider for that customer's follow-ups, using the user's token and a FollowCallback
 * built with this activity. h builds the title bar and can recolour the banner. Tapping the name
 * row opens CustomInfoActivity for the same number. The view fields and followUp are
 * package-visible, so other classes in this package can reach them.
 */
package com.rallelin.mllsalesassistant.ui.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.customer.CustomerProvider;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerFollowUpModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.InScrollListView;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import org.kymjs.kjframe.ui.BindView;

public class FollowActivity extends NewBaseActivity {

    @BindView(id = R.id.follow_name)
    TextView followName;
    @BindView(id = R.id.follow_time)
    TextView followTime;
    @BindView(id = R.id.follow_type)
    TextView followType;
    @BindView(id = R.id.history_num)
    TextView historyNum;
    @BindView(id = R.id.current_thing)
    TextView currentThing;
    @BindView(id = R.id.type_follow_first)
    TextView typeFollowFirst;
    @BindView(id = R.id.history_time_first)
    TextView historyTimeFirst;
    @BindView(id = R.id.follow_content_first)
    TextView followContentFirst;
    @BindView(id = R.id.type_follow_second)
    TextView typeFollowSecond;
    @BindView(id = R.id.history_time_second)
    TextView historyTimeSecond;
    @BindView(id = R.id.follow_content_second)
    TextView followContentSecond;
    @BindView(id = R.id.follow_title)
    private View followTitle;
    @BindView(id = R.id.follow_list)
    InScrollListView followList;
    @BindView(id = R.id.no_follow)
    TextView noFollow;
    @BindView(id = R.id.rl_name, click = true)
    private RelativeLayout rlName;
    @BindView(id = R.id.item_first)
    View itemFirst;
    @BindView(id = R.id.item_second)
    View itemSecond;
    @BindView(id = R.id.no_followData)
    LinearLayout noFollowData;
    private TitleBar titleBar;
    CustomerFollowUpModle followUp;
    /**
     * The number is read in initIntent and reused when the name row opens the detail screen.
     */
    String mobile;
    @BindView(id = R.id.banner)
    private View banner;

    @Override
    public void d() {
        setContentView(R.layout.custom_follow);
    }

    @Override
    public void h() {
        super.h();
        initTitle("客户跟进");
        //改变title色
        String color = getIntent().getStringExtra("color");
        // Calling equals on the constant keeps a missing extra (null) from throwing; any value
        // other than "change" leaves the default colours.
        if("change".equals(color)) {
            banner.setBackgroundColor(getResources().getColor(R.color.banner));
            rlName.setBackgroundColor(getResources().getColor(R.color.unorder_bg));
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Among this class's bindings only rl_name has click = true, so it is the one id handled
        // here.
        switch (v.getId()) {
            case R.id.rl_name:
                // The detail screen gets the same number under the same "mobile" extra key that
                // CustomInfoActivity reads.
                Intent intent = new Intent();
                intent.setClass(FollowActivity.this, CustomInfoActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initIntent() {
        super.initIntent();
        mobile = getIntent().getStringExtra("mobile");
        // TextUtils.isEmpty treats both null and "" as empty, so no query is sent without a
        // number.
        if (TextUtils.isEmpty(mobile)) {
            noFollowData.setVisibility(View.VISIBLE);
            noFollow.setVisibility(View.VISIBLE);
        } else {
            LoadingDialog.showLoadingDialog(this, "正在加载", true);
            // The provider and the user are both taken from the application's object store; the
            // token passed is the logged-in user's.
            CustomerProvider provider = (CustomerProvider) MllApplication.getInstance().getObject("CustomerProvider");
            String userToken = ((UserModle) MllApplication.getInstance().getObject("LOGIN_USER")).getToken();
            provider.queryFollowUp(userToken, mobile, new FollowCallback(FollowActivity.this));
        }
    }

    public void initTitle(String title) {
        titleBar = new TitleBar(context, followTitle);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setBackIcon(R.drawable.mll_back,
                new FollowBackListener(FollowActivity.this));
        titleBar.setTitle(title, getResources().getColor(R.color.black));
    }

    /**
     * Variant of initTitle that wires the back icon to FollowCloseListener instead of
     * FollowBackListener; each call replaces titleBar with a new TitleBar over the same view.
     */
    public void initCloseTitle(String title) {
        titleBar = new TitleBar(context, followTitle);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setBackIcon(R.drawable.mll_back,
                new FollowCloseListener(FollowActivity.this));
        titleBar.setTitle(title, getResources().getColor(R.color.black));
    }

    // 计算listView高度
    public void setListViewHeight(ListView listView) {
        // Sums the measured height of every adapter row plus the dividers between rows, and sets
        // that as the list's fixed height so that all rows show at once. For example, three rows
        // of 100 px with a 2 px divider give 300 + 2 × 2 = 304. With no adapter the height is left
        // unchanged.
        try {
            int totalHeight = 0;
            ListAdapter adapter = listView.getAdapter();
            if (adapter != null) {
                int len = adapter.getCount();
                for (int i = 0; i < len; i++) {
                    // 计算子项的高度
                    View view = adapter.getView(i, null, listView);
                    if (view != null) {

                        // measure(0, 0) passes UNSPECIFIED specs, so each row reports the size it
                        // wants with no parent limit.
                        view.measure(0, 0);
                        totalHeight = totalHeight + view.getMeasuredHeight();
                    }
                }
                ViewGroup.LayoutParams params = listView
                        .getLayoutParams();
                // There is one divider between each pair of rows, hence count − 1 dividers.
                params.height = totalHeight
                        + listView.getDividerHeight()
                        * (adapter.getCount() - 1);
                listView.setLayoutParams(params);
            }
        } catch (Exception e) {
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
}

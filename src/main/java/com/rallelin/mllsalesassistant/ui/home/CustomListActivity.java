/*
 * Lists customer surveys with pull-to-refresh in both directions, a separate search screen and two
 * filter dropdowns. searchCustomers always queries page 1 behind a loading dialog via
 * CustomerSurveyRefreshCallback, and loadCustomers queries the current pageNo via
 * CustomerSurveyLoadCallback. Both queries send the shared searchName, which is set from the
 * SearchActivity result under request code 4096. The "latest" dropdown holds two fixed options,
 * and the "all" dropdown uses AllFilterAdapter. Selections from these dropdowns go to
 * CustomerFilterCallback and CustomerSearchCallback. Each list row shows a sex icon, a display
 * name and a creation date, and carries a per-item click listener.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.base.BaseListAdapter;
import com.rallelin.mllsalesassistant.contentprovider.customer.CustomerProvider;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.ui.customer.SearchActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.ChoiceDialog;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.views.MyListView;
import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;
import com.rallelin.mllsalesassistant.views.pullableview.PullableUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.kymjs.kjframe.ui.BindView;

/**用户列表界面
 */
public class CustomListActivity extends NewBaseActivity {
    @BindView(id = R.id.listView)
    MyListView listView;
    @BindView(id=R.id.new_create)
    TextView sortLabel;
    @BindView(id=R.id.choice)
    TextView filterLabel;


    @BindView(id=R.id.customer_sv_group)
    PullableLayout refreshLayout;

    /**
     * click = true sends taps on this layout and the two below to onClick, which switches on these
     * ids.
     */
    @BindView(click = true,id = R.id.search_src_text)
    private RelativeLayout searchLayout;
    @BindView(click = true,id = R.id.latest_rl)
    private RelativeLayout latestLayout;
    @BindView(click = true,id = R.id.all_rl)
    private RelativeLayout allLayout;
    @BindView(id = R.id.latest_line)
    private View latestLine;
    @BindView(id = R.id.all_line)
    private View allLine;
    @BindView(id = R.id.no_data)
    TextView emptyView;
    @BindView(id = R.id.main_title)
    private View titleView;
    @BindView(id = R.id.search_bound)
    private TextView searchText;

    /**
     * This field and the next three are filled from the launching intent in f().
     */
    String content = "";
    String imageUrl = "";
    String goodsUrl = "";
    String goodsId = "";
    /**
     * Stays empty in this file and is sent as the query content by both searchCustomers callers.
     */
    String defaultSearch = "";
    /**
     * Never null after a search result, because a missing "searchName" extra resets it to "".
     */
    private String searchName = "";

    List<CustomerSurveyModle> customerList = new ArrayList<CustomerSurveyModle>();
    List<CustomerSurveyModle> surveyList;
    int offset = 0;
    int pageSize;
    /**
     * Starts at 1 and is reset to 1 on each new search. loadCustomers sends its current value.
     */
    int pageNo = 1;
    private List<MllChatService> chatServices = new ArrayList<MllChatService>();

    Handler handler = new CustomListHandler(this);
    CustomerSurveyAdapter surveyAdapter;
    ChoiceDialog latestPopup;
    ChoiceDialog allPopup;
    List<CustomerSurveyModle> filteredSurveys;
    private AllFilterAdapter allFilterAdapter;
    /**
     * When null, onActivityResult falls back to field id "1".
     */
    CustomerSearchFieldModle selectedField;

    @Override
    public void d() {
        setContentView(R.layout.custom_list);
    }

    @Override
    public void f() {
        super.f();
        Drawable drawable = getResources().getDrawable(R.drawable.search);
        // setCompoundDrawables draws using the drawable's own bounds, so they are fixed at 45×45
        // px first.
        drawable.setBounds(0, 0, 45, 45);
        searchText.setCompoundDrawables(drawable, null, null, null);
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("gid");
        goodsUrl = intent.getStringExtra("goodsUrl");
        content = intent.getStringExtra("content");
        // Appends the imgUrl extra to a fixed base URL. A missing extra appends the text "null".
        imageUrl = "http://img.example/"+intent.getStringExtra("imgUrl");
        new TitleBar(activity, titleView)
                .setBackIcon(R.drawable.top_left_arrow, null)
                .setTitle(getResources().getString(R.string.custom_title), getResources().getColor(R.color.black))
                .setBackgroundColor(getResources().getColor(R.color.white));
        latestPopup = new ChoiceDialog(CustomListActivity.this);
        List<CustomerSearchFieldModle> latest = new ArrayList<CustomerSearchFieldModle>();
        // Ids are strings. Id "1" matches the default field that h() and onActivityResult search
        // with.
        CustomerSearchFieldModle latestCreate = new CustomerSearchFieldModle();
        latestCreate.setName("最近一月创建");
        latestCreate.setId(1 + "");
        CustomerSearchFieldModle latestTask = new CustomerSearchFieldModle();
        latestTask.setName("最近一月任务");
        latestTask.setId(2 + "");
        latest.add(latestCreate);
        latest.add(latestTask);
        LatestFilterAdapter latestFilterAdapter = new LatestFilterAdapter(CustomListActivity.this);
        latestPopup.setAdapter(latestFilterAdapter);
        latestPopup.setData(latest);
        allPopup = new ChoiceDialog(CustomListActivity.this);
        // The two dropdowns report selections to different callbacks: the first filters and the
        // second searches.
        latestPopup.setOnItemSelectListener(new CustomerFilterCallback(this));
        allPopup.setOnItemSelectListener(new CustomerSearchCallback(this));

        surveyAdapter = new CustomerSurveyAdapter(CustomListActivity.this);
        listView.setAdapter(surveyAdapter);
        allFilterAdapter = new AllFilterAdapter(this);
        allPopup.setAdapter(allFilterAdapter);
        // Pulls in both directions reach CustomListRefreshListener.
        refreshLayout.setRefreshModel(PullableUtil.DIRECTION.BOTH);

        refreshLayout.setOnRefreshListener(new CustomListRefreshListener(this));
    }


    /**
     * Hides the empty view, then queries the current pageNo. Exceptions are printed and no loading
     * dialog is shown.
     */
    void loadCustomers(String operatorType, String content) {
        try {
            emptyView.setVisibility(View.GONE);
            UserModle userModle = (UserModle) MllApplication.getInstance().get("LOGIN_USER");
            CustomerProvider customerProvider = (CustomerProvider) MllApplication.getInstance().get("CustomerProvider");
            customerProvider.querySurvey(userModle, searchName, operatorType, content, pageNo, new CustomerSurveyLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void h() {
        super.h();
        searchCustomers("1", defaultSearch);
    }

    /**
     * filedId is sent in the same argument slot that loadCustomers uses for operatorType, and the
     * page is always 1.
     */
    void searchCustomers(String filedId, String content) {
        emptyView.setVisibility(View.GONE);
        LoadingDialog.showLoadingDialog(this, "搜索中...", false);
        UserModle userModle = (UserModle) MllApplication.getInstance().get("LOGIN_USER");
        CustomerProvider customerProvider = (CustomerProvider) MllApplication.getInstance().get("CustomerProvider");
        customerProvider.querySurvey(userModle, searchName, filedId, content, 1, new CustomerSurveyRefreshCallback(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_src_text:
                Intent intent = new Intent();
                intent.setClass(this, SearchActivity.class);
                startActivityForResult(intent, 4096);
                break;
            // Highlights the sort tab with blue text, an arrow and its underline, clears the
            // filter tab's styling, then opens the latest dropdown under sortLabel.
            case R.id.latest_rl:
                latestPopup.showAsDropDown(sortLabel);
                sortLabel.setTextColor(getResources().getColor(R.color.text_blue));
                sortLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tab_down_arrow), null);
                filterLabel.setTextColor(getResources().getColor(R.color.black));
                allLine.setVisibility(View.GONE);
                latestLine.setVisibility(View.VISIBLE);
                filterLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            // Mirrors the sort branch for the filter tab. Its dropdown is also anchored under
            // sortLabel.
            case R.id.all_rl:
                sortLabel.setTextColor(getResources().getColor(R.color.black));
                sortLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                filterLabel.setTextColor(getResources().getColor(R.color.btn_bg));
                filterLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tab_down_arrow), null);
                latestLine.setVisibility(View.GONE);
                allLine.setVisibility(View.VISIBLE);
                allPopup.showAsDropDown(sortLabel);
            // all_rl falls through to here, which only breaks.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned data, even from a cancel, triggers a new
        // page-1 search.
        if (requestCode == 4096 && data != null) {
            pageNo = 1;
            searchName = data.getStringExtra("searchName");
            if (searchName == null) {
                searchName = "";
            }
            searchCustomers((selectedField == null) ? "1" : selectedField.getId(), defaultSearch);
        }
    }

    /**
     * Creates ids "1" through filedMap.size() in order, e.g. a map of size 3 yields ids "1", "2",
     * "3". Each name is taken from filedMap.
     */
    public List<CustomerSearchFieldModle> buildSearchFields(Map<Integer, String> filedMap) {
        List<CustomerSearchFieldModle> fieldList = new ArrayList<CustomerSearchFieldModle>();
        for (int i = 1; i <= filedMap.size(); i++) {
            CustomerSearchFieldModle field = new CustomerSearchFieldModle();
            field.setId(i + "");
            field.setName(filedMap.get(i + ""));
            fieldList.add(field);
        }
        return fieldList;
    }

    /**
     * Rows for the all dropdown. The row whose name equals filterLabel's current text gets the
     * check image and blue text, and all other rows get black text.
     */
    class AllFilterAdapter extends BaseListAdapter<CustomerSearchFieldModle> {
        public AllFilterAdapter(Context context) {
            super(context, R.layout.pop_list_item);
        }

        @Override
        protected int[] getViewIds() {
            return new int[]{R.id.first_pop_item, R.id.current_img};
        }

        @Override
        protected void bindItem(int position, CustomerSearchFieldModle item) {
            holder.getTextView(0).setText(item.getName());
            if (filterLabel.getText().toString().equals(item.getName())) {
                holder.getImageView(1).setVisibility(View.VISIBLE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                holder.getImageView(1).setVisibility(View.GONE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Same marking as AllFilterAdapter, but compared against sortLabel's text.
     */
    class LatestFilterAdapter extends BaseListAdapter<CustomerSearchFieldModle> {
        public LatestFilterAdapter(Context context) {
            super(context, R.layout.pop_list_item);
        }

        @Override
        protected int[] getViewIds() {
            return new int[]{R.id.first_pop_item, R.id.current_img};
        }

        @Override
        protected void bindItem(int position, CustomerSearchFieldModle item) {
            holder.getTextView(0).setText(item.getName());
            if (sortLabel.getText().toString().equals(item.getName())) {
                holder.getImageView(1).setVisibility(View.VISIBLE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                holder.getImageView(1).setVisibility(View.GONE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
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

    class CustomerSurveyAdapter extends BaseListAdapter<CustomerSurveyModle> {

        final CustomListActivity activity = CustomListActivity.this;
        public CustomerSurveyAdapter(Context context) {
            super(context, R.layout.choose_item_cus);
        }

        @Override
        protected int[] getViewIds() {
            // Index 0 is the sex image, 1 the name, 2 the creation date and 3 the clickable
            // container.
            return new int[]{R.id.custom_sex, R.id.custom_name, R.id.custom_time, R.id.choose_lin};
        }

        @Override
        protected void bindItem(int position, CustomerSurveyModle item) {
            // Null or empty sex shows the not-sure icon, "2" female and "1" male. Any other value
            // leaves the image as this method found it.
            if (item.getSex() == null || item.getSex().equals("")) {
                holder.getImageView(0).setImageDrawable(getResources().getDrawable(R.drawable.not_sure));
            } else if (item.getSex().equals("2")) {
                holder.getImageView(0).setImageDrawable(getResources().getDrawable(R.drawable.female));
            } else if (item.getSex().equals("1")) {
                holder.getImageView(0).setImageDrawable(getResources().getDrawable(R.drawable.male));
            }
            // An empty name falls back to the mobile number. A name over 11 characters shows its
            // first 8 plus "...", e.g. 12 characters become 11. Names of 11 or fewer characters
            // show in full.
            if (TextUtils.isEmpty(item.getName())) {
                holder.getTextView(1).setText(item.getMobile());
            } else if (item.getName().length() > 11) {
                String shortName = item.getName().substring(0, 8) + "...";
                holder.getTextView(1).setText(shortName);
            } else {
                holder.getTextView(1).setText(item.getName());
            }
            holder.getTextView(2).setText(item.getCreateDate());
            // A new listener bound to this row's item is created on every bind and attached to the
            // container at index 3.
            CallShareClickListener listener = new CallShareClickListener(this, item);
            holder.getView(3).setOnClickListener(listener);
        }
    }
}

/*
 * Shows the signed-in user's customer survey list, with pull-to-refresh, a search screen and two
 * drop-down tabs. On attach it builds both drop-downs and fills the create one with two fixed
 * choices. Once the views exist it wires the adapters and listeners, then loads data through the
 * CustomerProvider kept in the application object. Results go to callback classes that share this
 * fragment's package-visible fields, such as page, pageNumber, keyword and selectedField. Picking
 * a create field or returning from SearchActivity resets pageNumber to 1 and reloads. Each row
 * shows sex, name, date and invitation, reception and order counts, plus expandable call, chat and
 * follow buttons.
 */
package com.rallelin.mllsalesassistant.ui.customer.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.base.BaseListAdapter;
import com.rallelin.mllsalesassistant.callbacks.StatusCallback;
import com.rallelin.mllsalesassistant.contentprovider.customer.CustomerProvider;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchFieldModle;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.BaseFragment;
import com.rallelin.mllsalesassistant.ui.customer.SearchActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.ChoiceDialog;
import com.rallelin.mllsalesassistant.views.CustomLinearLayout;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.views.MyListView;
import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;
import com.rallelin.mllsalesassistant.views.pullableview.PullableUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.kymjs.kjframe.ui.BindView;

public class CustomerListFragment extends BaseFragment implements
        PopupWindow.OnDismissListener, StatusCallback,
        ChoiceDialog.OnItemSelectListener<CustomerSearchFieldModle> {
    /**
     * Shared instance handed out by getInstance; it is created on the first request and kept in
     * this static field afterwards.
     */
    private static CustomerListFragment instance;
    int totalPage;
    @BindView(id = R.id.new_create)
    TextView newCreateText;
    @BindView(id = R.id.choice)
    TextView choiceText;
    /**
     * Drop-down holding the two fixed "last month" choices, filled in onAttach.
     */
    ChoiceDialog<CustomerSearchFieldModle> createPopup;
    /**
     * Filter drop-down created in onAttach; its adapter is attached only in onViewCreated, and
     * this class sets no data on it.
     */
    ChoiceDialog<CustomerSearchFieldModle> choicePopup;
    @BindView(id = R.id.search_src_text, click = true)
    private RelativeLayout searchSrcLayout;
    @BindView(id = R.id.latest_rl, click = true)
    private RelativeLayout latestLayout;
    @BindView(id = R.id.all_rl, click = true)
    private RelativeLayout allLayout;
    @BindView(id = R.id.latest_line)
    private View latestLine;
    @BindView(id = R.id.all_line)
    private View allLine;
    MyListView listView;
    private View contentView;
    CustomerAdapter customerAdapter;
    @BindView(id = R.id.no_data)
    TextView noDataText;
    @BindView(id = R.id.search_bound)
    private TextView searchBoundText;
    @BindView(id = R.id.main_title)
    View mainTitleView;
    private TitleBar quickToolPopup;
    @BindView(id = R.id.customer_sv_group)
    PullableLayout customerListGroup;
    private PopupWindow popupWindow;
    private ChoicePopAdapter choiceAdapter;
    /**
     * Read by SearchFieldSelectListener to decide whether to scroll back to the top after a new
     * pick.
     */
    List<CustomerSurveyModle> customers;
    /**
     * Last choice picked in the create drop-down; while it is null, reloads from onActivityResult
     * use field id "1".
     */
    CustomerSearchFieldModle selectedField;
    private List<Map<String, Object>> searchFields = new ArrayList<>();
    /**
     * Keyword passed to every query; it starts empty and nothing in this class changes it.
     */
    String keyword = "";
    /**
     * Name text returned by SearchActivity; onActivityResult turns a null extra into an empty
     * string, so queries never receive null from it.
     */
    private String searchName = "";
    List<CustomerSurveyModle> surveyList = new ArrayList<>();
    /**
     * While this is 0, loadCustomers shows the loading dialog; any other value skips the dialog.
     */
    int page = 0;
    /**
     * Page requested by loadMoreCustomers; it goes back to 1 whenever a new field or search name
     * starts a fresh query.
     */
    int pageNumber = 1;
    /**
     * Receives message codes 3 and 4, as handled in CustomerListHandler.
     */
    Handler handler = new CustomerListHandler(this);

    /**
     * Every call after the first returns the same fragment, so state such as searchName and the
     * page counters carries over between uses.
     */
    public static CustomerListFragment getInstance() {
        if (instance == null) {
            instance = new CustomerListFragment();
        }
        return instance;
    }

    /**
     * Runs before the views exist, so only the drop-downs are built here; the ids "1" and "2" of
     * the fixed choices are the field ids sent to the provider, and "1" is also the default used
     * by refreshData.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 搜索下拉框
        this.createPopup = new ChoiceDialog<>(activity);
        List<CustomerSearchFieldModle> dataList = new ArrayList<>();
        CustomerSearchFieldModle dic1 = new CustomerSearchFieldModle();
        dic1.setName("最近一月创建");
        dic1.setId("1");
        CustomerSearchFieldModle dic2 = new CustomerSearchFieldModle();
        dic2.setName("最近一月任务");
        dic2.setId("2");
        dataList.add(dic1);
        dataList.add(dic2);
        this.createPopup.setAdapter(new CreatePopAdapter(activity));
        this.createPopup.setData(dataList);
        // 筛选下拉框
        this.choicePopup = new ChoiceDialog<>(activity);
    }


    @Override
    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        // listView must be set here because onViewCreated attaches the adapter to it straight
        // away.
        contentView = View.inflate(getActivity(), R.layout.custom_list, null);
        listView = (MyListView) contentView.findViewById(R.id.listView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Depends on onAttach having created both drop-downs; if either were null, the adapter and
        // listener calls below would throw.
        super.onViewCreated(view, savedInstanceState);
        customerAdapter = new CustomerAdapter(getActivity());
        listView.setAdapter(customerAdapter);

        // 筛选下拉框
        choiceAdapter = new ChoicePopAdapter(getActivity());
        choicePopup.setAdapter(choiceAdapter);
        // 下拉框选中监听
        createPopup.setOnItemSelectListener(new SearchFieldSelectListener(this));
        choicePopup.setOnItemSelectListener(new ChoiceFieldSelectListener(this));
        newCreateText.setTextColor(getResources().getColor(R.color.text_blue));
        choiceText.setTextColor(getResources().getColor(R.color.btn_bg));

        // Pulling is enabled at both the top and the bottom, and both directions report to
        // PullRefreshListener.
        customerListGroup.setRefreshModel(PullableUtil.DIRECTION.BOTH);
        customerListGroup.setOnRefreshListener(new PullRefreshListener(this));
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        showQuickTool(getResources().getString(R.string.custom_title));
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Always reloads with field id "1" and the current keyword, whatever selectedField holds.
        loadCustomers("1", keyword);
    }

    /**
     * Starts a first-page query. It hides the no-data text, shows a loading dialog when page is 0,
     * and then asks the provider for page 1 with the current searchName. The result arrives in
     * SurveyLoadCallback; any exception is printed and the method returns with nothing requested.
     */
    void loadCustomers(final String fieldId, final String keword) {
        try {
            noDataText.setVisibility(View.GONE);
            if (page == 0) {
                LoadingDialog.showLoadingDialog(getActivity(), "搜索中...", true);
            }
            // The user and the provider are looked up by key in the application object; a value of
            // the wrong type throws ClassCastException, which the catch below absorbs.
            UserModle loginUser = (UserModle) MllApplication.getInstance()
                    .getObject("LOGIN_USER");
            final CustomerProvider customerProvider = (CustomerProvider) MllApplication
                    .getInstance().getObject("CustomerProvider");
            customerProvider
                    .querySurvey(loginUser,
                            searchName,
                            fieldId,
                            keword,
                            1, new SurveyLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same query as loadCustomers, but for pageNumber, without the loading dialog, and with
     * results sent to SurveyMoreCallback; nothing here changes pageNumber.
     */
    final void loadMoreCustomers(final String fieldId,
                                    final String keyword) {
        try {
            noDataText.setVisibility(View.GONE);
            UserModle loginUser = (UserModle) MllApplication.getInstance()
                    .getObject("LOGIN_USER");
            final CustomerProvider customerProvider = (CustomerProvider) MllApplication
                    .getInstance().getObject("CustomerProvider");
            customerProvider
                    .querySurvey(loginUser,
                            searchName,
                            fieldId,
                            keyword,
                            pageNumber, new SurveyMoreCallback(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds one model per map entry, with ids running from "1" to the map size and each name
     * taken by looking up the id text as the key; e.g. a map of size 3 yields ids "1", "2" and "3"
     * in that order.
     */
    public List<CustomerSearchFieldModle> buildSearchFields(
            Map<Integer, String> searchFields) {
        List<CustomerSearchFieldModle> fields = new ArrayList<>();
        for (int i = 1; i <= searchFields.size(); i++) {
            CustomerSearchFieldModle searchField = new CustomerSearchFieldModle();
            searchField.setId(i + "");
            searchField.setName(searchFields.get(i + ""));
            fields.add(searchField);
        }
        return fields;
    }

    /**
     * Rebuilds the title bar over mainTitleView on each call: the quick-tool icon is bound to
     * HomeClickListener, and an info slot with no drawable is bound to MeClickListener.
     */
    public void showQuickTool(String title) {
        quickToolPopup = new TitleBar(this.getActivity(), mainTitleView);
        quickToolPopup.setMoreIcon(getResources().getDrawable(R.drawable.quick_tool), new HomeClickListener(this));
        quickToolPopup.setTitle(title);
        quickToolPopup.setBackgroundColor(getResources().getColor(R.color.system_bg_color));
        quickToolPopup.setInfoIcon((Drawable) null, new MeClickListener(this));
    }

    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(getActivity(), pClass);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击搜索列表
            case R.id.search_src_text:
                // Request code 0x1000 is the one onActivityResult checks for, so the two must stay
                // equal.
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                startActivityForResult(intent, 0x1000);
                // Records a "custom_search" analytics event each time the search screen is opened.
                MobclickAgent.onEvent(getActivity(), "custom_search");
                break;
            // 点击新建创建列表及筛选选择列表
            case R.id.latest_rl:
                // Moves the underline to the create tab and closes the filter drop-down, so only
                // one drop-down is open at a time.
                allLine.setVisibility(View.GONE);
                latestLine.setVisibility(View.VISIBLE);
                choicePopup.dismiss();
                createPopup.showAsDropDown(latestLine);
                newCreateText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tab_down_arrow), null);
                choiceText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tab_down_arrow), null);
                break;
            case R.id.all_rl:
                latestLine.setVisibility(View.GONE);
                allLine.setVisibility(View.VISIBLE);
                createPopup.dismiss();
                // The filter drop-down is also anchored to latestLine, so both drop-downs open at
                // the same spot.
                choicePopup.showAsDropDown(latestLine);
                newCreateText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tab_down_arrow), null);
                choiceText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tab_down_arrow), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any non-null data returned under 0x1000 resets paging and
        // reloads.
        if (requestCode == 0x1000 && data != null) {
            pageNumber = 1;
            searchName = data.getStringExtra("searchName");
            if (searchName == null) {
                searchName = "";
            }
            // Reuses the last create choice, or id "1" when none has been picked yet.
            loadCustomers(selectedField == null ? "1" : selectedField.getId(), keyword);
        }
    }

    @Override
    public void onDismiss() {

    }


    /**
     * Converts dp to pixels with the current display metrics and truncates the result, e.g. 10 dp
     * at density 1.5 gives 15 and 3 dp gives 4.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Binds survey models to list rows and remembers which rows are expanded, so recycled views
     * reopen or close to match their position.
     */
    class CustomerAdapter extends BaseListAdapter<CustomerSurveyModle> {
        /**
         * Maps a list position to its expanded flag; a missing entry counts as closed.
         */
        Map<Integer, Boolean> checkedStates = new ConcurrentHashMap<Integer, Boolean>();
        /**
         * Each distinct row layout seen during binding, added once.
         */
        List<CustomLinearLayout> openLayouts = new ArrayList<CustomLinearLayout>();
        final CustomerListFragment fragment = CustomerListFragment.this;

        public CustomerAdapter(Context context) {
            super(context, R.layout.item_list_app);
        }

        @Override
        protected int[] getViewIds() {
            // The order of these ids sets the holder indexes used in bindItem: 0 is the sex icon,
            // 1 the name, 2 the date, 3–4 invitations, 5–6 receptions, 7–8 orders, 9 the
            // expandable layout, and 10–12 the call, message and more buttons.
            return new int[]{R.id.custom_sex, R.id.custom_name,
                    R.id.custom_time, R.id.invite_img, R.id.invite_num,
                    R.id.come_img, R.id.come_num, R.id.boolean_deal,
                    R.id.boolean_deal_num, R.id.drawerLayout, R.id.call,
                    R.id.message,R.id.more};
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void bindItem(final int position, final CustomerSurveyModle data) {
            // A missing or empty sex shows the unknown icon, and "2" and "1" pick female and male;
            // any other value leaves the image the recycled view already had.
            if (data.getSex() == null || data.getSex().equals("")) {
                holder.getImageView(0).setImageDrawable(getResources().getDrawable(R.drawable.not_sure));
            } else {
                if (data.getSex().equals("2")) {
                    holder.getImageView(0).setImageDrawable(getResources().getDrawable(R.drawable.female));
                } else if (data.getSex().equals("1")) {
                    holder.getImageView(0).setImageDrawable(getResources().getDrawable(R.drawable.male));
                }
            }
            // Rows without a name show the mobile number instead.
            if (TextUtils.isEmpty(data.getName())) {
                holder.getTextView(1).setText(data.getMobile());
            } else {
                // Names longer than 11 characters are cut to their first 8 plus "...", so a
                // 12-character name shows 8 characters and the ellipsis, while names of 9 to 11
                // characters stay whole.
                if (data.getName().length() > 11) {
                    String name = data.getName().substring(0, 8) + "...";
                    holder.getTextView(1).setText(name);
                } else {
                    holder.getTextView(1).setText(data.getName());
                }
            }
            holder.getTextView(2).setText(data.getCreateDate());
            // Each of the three counts follows the same rule: zero hides the number and shows the
            // "no" icon, and any other value shows the number next to the active icon.
            if (data.getInvitationNumber() == 0) {
                holder.getTextView(4).setVisibility(View.GONE);
                holder.getImageView(3).setImageDrawable(getResources().getDrawable(R.drawable.no_invitation));
            } else {
                holder.getTextView(4).setVisibility(View.VISIBLE);
                holder.getTextView(4).setText(data.getInvitationNumber() + "");
                holder.getImageView(3).setImageDrawable(getResources().getDrawable(R.drawable.invitation));
            }
            if (data.getReceptionNumber() == 0) {
                holder.getTextView(6).setVisibility(View.GONE);
                holder.getImageView(5).setImageDrawable(getResources().getDrawable(R.drawable.no_reception));
            } else {
                holder.getTextView(6).setVisibility(View.VISIBLE);
                holder.getTextView(6).setText(data.getReceptionNumber() + "");
                holder.getImageView(5).setImageDrawable(getResources().getDrawable(R.drawable.reception));
            }
            if (data.getOrderNumber() == 0) {
                holder.getTextView(8).setVisibility(View.GONE);
                holder.getImageView(7).setImageDrawable(getResources().getDrawable(R.drawable.no_order));
            } else {
                holder.getTextView(8).setVisibility(View.VISIBLE);
                holder.getImageView(7).setImageDrawable(getResources().getDrawable(R.drawable.an_order));
                holder.getTextView(8).setText(data.getOrderNumber() + "");
            }

            // 展开或者关闭
            final CustomLinearLayout layout = (CustomLinearLayout) holder.getView(9);

            // Rows are reused, so the expanded state is reapplied by position on every bind; the
            // runnables are posted to the view's queue rather than run during binding.
            Boolean state = checkedStates.get(position);
            if (state != null && state) {
              layout.post(new LayoutRefreshRunnable(this, layout));
            } else {
              layout.post(new LayoutRestoreRunnable(this, layout));
            }
            // The contains check keeps openLayouts growing with the number of row views created,
            // not with the number of binds.
            if (!openLayouts.contains(layout)) {
                openLayouts.add(layout);
            }
            // The position handed to ExpandStateListener is the key it shares with checkedStates.
            layout.setOpenLiseter(new ExpandStateListener(this, layout, position));
            // Fresh listeners bound to this row's data replace those left from the view's previous
            // row on every bind.
            holder.getImageView(10).setOnClickListener(new CallClickListener(this, data));


            holder.getImageView(11).setOnClickListener(new ChatLoginClickListener(this, data));

            holder.getImageView(12).setOnClickListener(new FollowClickListener(this, data));
        }
    }

    /**
     * Closes both drop-downs; this runs only where the fragment itself is registered as the
     * listener, since the drop-downs use separate listener classes.
     */
    @Override
    public void onItemSelect(int position,
                                      CustomerSearchFieldModle data) {
        createPopup.dismiss();
        choicePopup.dismiss();
    }

    /**
     * Marks the option whose name matches the create tab's current text with the check image and
     * blue text; every other option gets black text and no image.
     */
    class CreatePopAdapter extends BaseListAdapter<CustomerSearchFieldModle> {
        public CreatePopAdapter(Context context) {
            super(context, R.layout.pop_list_item);
        }

        @Override
        protected int[] getViewIds() {
            return new int[]{R.id.first_pop_item, R.id.current_img};
        }

        @Override
        protected void bindItem(final int position,
                         final CustomerSearchFieldModle data) {
            holder.getTextView(0).setText(data.getName());
            String item = newCreateText.getText().toString();
            if (item.equals(data.getName())) {
                holder.getImageView(1).setVisibility(View.VISIBLE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                holder.getImageView(1).setVisibility(View.GONE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Uses the same marking rule as CreatePopAdapter, but compares against the filter tab's text.
     */
    class ChoicePopAdapter extends BaseListAdapter<CustomerSearchFieldModle> {
        public ChoicePopAdapter(Context context) {
            super(context, R.layout.pop_list_item);
        }

        @Override
        protected int[] getViewIds() {
            return new int[]{R.id.first_pop_item, R.id.current_img};
        }

        @Override
        protected void bindItem(final int position,
                         final CustomerSearchFieldModle data) {
            holder.getTextView(0).setText(data.getName());
            String item = choiceText.getText().toString();
            if (item.equals(data.getName())) {
                holder.getImageView(1).setVisibility(View.VISIBLE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                holder.getImageView(1).setVisibility(View.GONE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

}

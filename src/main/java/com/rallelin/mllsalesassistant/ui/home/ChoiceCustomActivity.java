/*
 * Shows a pickable customer list fetched page by page from the CustomerProvider stored in
 * MllApplication, with two dropdown filters and a name search. f wires the title bar, both
 * ChoiceDialog popups and their adapters and listeners, the CustomerAdapter, and pull-to-refresh
 * in both directions; h then runs the first query. searchCustomers always asks for page 1 through
 * CustomerFirstPageCallback, while loadCustomers asks for pageNumber through
 * CustomerMoreDataCallback. Both send the shared searchName and keyword, so a name returned from
 * SearchActivity resets pageNumber and reruns the page-1 search with selectedField's id, or "1"
 * when none is chosen.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class ChoiceCustomActivity extends NewBaseActivity {

    @BindView(id = R.id.custom_tit)
    View titleView;

    @BindView(id = R.id.listView)
    MyListView listView;

    @BindView(id = R.id.new_create)
    TextView createTab;

    @BindView(id = R.id.choice)
    TextView choiceTab;

    @BindView(id = R.id.search_src_text, click = true)
    private RelativeLayout searchLayout;

    @BindView(id = R.id.latest_rl, click = true)
    private RelativeLayout latestLayout;

    @BindView(id = R.id.all_rl, click = true)
    private RelativeLayout allLayout;

    @BindView(id = R.id.latest_line)
    private View latestLine;

    @BindView(id = R.id.all_line)
    private View allLine;

    @BindView(id = R.id.no_data)
    TextView noDataText;

    @BindView(id = R.id.result_lin)
    private RelativeLayout resultLayout;

    @BindView(id = R.id.search_bound)
    private TextView searchBoundText;

    private List<Map<String, Object>> searchFields = new ArrayList<>();

    /**
     * Name filter sent with every query; it stays empty until SearchActivity returns one, and a
     * missing extra is turned back into "".
     */
    private String searchName = "";
    /**
     * Keyword sent with every query made here; it starts empty.
     */
    String keyword = "";

    private View headerView;

    ChoiceDialog latestPopup;

    ChoiceDialog allPopup;

    /**
     * Filter whose id is used when a search name comes back; while null, onActivityResult falls
     * back to id "1".
     */
    CustomerSearchFieldModle selectedField;

    CustomerAdapter customerAdapter;

    private ChoiceFilterAdapter choiceAdapter;

    int offset = 0;

    /**
     * Page sent by loadCustomers; onActivityResult resets it to 1. searchCustomers ignores it and
     * always requests page 1.
     */
    int pageNumber = 1;

    @BindView(id = R.id.customer_sv_group)
    PullableLayout refreshLayout;

    List<CustomerSurveyModle> loadedCustomers = new ArrayList<CustomerSurveyModle>();

    List<CustomerSurveyModle> customers;
    int selectedIndex;

    @Override
    public void d() {
        setContentView(R.layout.choice_custom_activity);
    }

    @Override
    public void h() {
        super.h();
        // The first load uses filter id "1", the same id as the first entry of the latest popup.
        searchCustomers("1", keyword);
    }

    @Override
    public void f() {
        super.f();

        Drawable d = getResources().getDrawable(R.drawable.search);
        // setCompoundDrawables draws a drawable only at its own bounds, so they must be set first;
        // here the icon is fixed at 45x45 pixels whatever its intrinsic size.
        d.setBounds(0, 0, 45, 45);
        searchBoundText.setCompoundDrawables(d, null, null, null);

        TitleBar titleBar = new TitleBar(activity, titleView);
        titleBar.setBackIcon(R.drawable.top_left_arrow, null);
        titleBar.setTitle("选择客户", getResources().getColor(R.color.black));
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));

        latestPopup = new ChoiceDialog(this);
        // The latest popup has two fixed entries with ids "1" and "2"; its adapter highlights
        // whichever entry's name equals createTab's current text.
        List<CustomerSearchFieldModle> list = new ArrayList<CustomerSearchFieldModle>();

        CustomerSearchFieldModle m3 = new CustomerSearchFieldModle();
        m3.setName("最近一月创建");
        m3.setId("1");

        CustomerSearchFieldModle m4 = new CustomerSearchFieldModle();
        m4.setName("最近一月任务");
        m4.setId("2");

        list.add(m3);
        list.add(m4);

        latestPopup.setAdapter(new CreateFilterAdapter(this));
        latestPopup.setData(list);

        // The all popup gets its adapter below but no data here, unlike the latest popup.
        allPopup = new ChoiceDialog(this);

        latestPopup.setOnItemSelectListener(new CustomerFieldSelectListener(this));
        allPopup.setOnItemSelectListener(new CustomerSearchFieldSelectListener(this));

        customerAdapter = new CustomerAdapter(this);
        listView.setAdapter(customerAdapter);

        choiceAdapter = new ChoiceFilterAdapter(this);
        allPopup.setAdapter(choiceAdapter);

        // BOTH enables pull-down and pull-up, and both gestures go to CustomerListPullListener.
        refreshLayout.setRefreshModel(PullableUtil.DIRECTION.BOTH);
        refreshLayout.setOnRefreshListener(new CustomerListPullListener(this));
    }

    void loadCustomers(String id, String keyword) {
        // Any exception thrown while reading the stored user and provider or sending the query is
        // printed, and no request goes out; the no-data text has already been hidden by then.
        try {
            noDataText.setVisibility(View.GONE);
            UserModle um = (UserModle) MllApplication.getInstance().getValue("LOGIN_USER");
            ((CustomerProvider) MllApplication.getInstance().getValue("CustomerProvider")).querySurvey(um, searchName, id, keyword,
                    pageNumber, new CustomerMoreDataCallback(this));
        } catch (Exception iae) {
            iae.printStackTrace();
        }
    }

    void searchCustomers(String id, String keyword) {
        // The no-data text is hidden before every new query, so an earlier empty result does not
        // stay visible while this one loads.
        noDataText.setVisibility(View.GONE);
        LoadingDialog.showLoadingDialog(this, "搜索中...", false);

        UserModle um = (UserModle) MllApplication.getInstance().getValue("LOGIN_USER");
        ((CustomerProvider) MllApplication.getInstance().getValue("CustomerProvider")).querySurvey(um, searchName, id, keyword, 1,
                new CustomerFirstPageCallback(this));
    }

    /**
     * Builds one model per index from 1 to the map's size, with ids as strings: a map of size 3
     * yields ids "1", "2", "3" in that order. An empty map gives an empty list.
     */
    public List<CustomerSearchFieldModle> buildSearchFields(Map<Integer, String> responseMap) {
        List<CustomerSearchFieldModle> resultList = new ArrayList<CustomerSearchFieldModle>();

        for (int i = 1; i <= responseMap.size(); i ++) {
            CustomerSearchFieldModle model = new CustomerSearchFieldModle();
            model.setId("" + i);
            model.setName(responseMap.get("" + i));
            resultList.add(model);
        }
        return resultList;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.search_src_text:
                Intent intent = new Intent();
                intent.setClass(this, SearchActivity.class);
                // The request code 4096 must match the check in onActivityResult, or the returned
                // search name is ignored.
                startActivityForResult(intent, 4096);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.latest_rl:
                // The latest tab is highlighted in text_blue with a down arrow and its underline,
                // and the all tab is reset to black with no arrow. The all_rl case below does the
                // reverse, so only one tab looks active at a time.
                latestPopup.showAsDropDown(createTab);
                createTab.setTextColor(getResources().getColor(R.color.text_blue));
                createTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tab_down_arrow), null);
                choiceTab.setTextColor(getResources().getColor(R.color.black));
                allLine.setVisibility(View.GONE);
                latestLine.setVisibility(View.VISIBLE);
                choiceTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case R.id.all_rl:
                createTab.setTextColor(getResources().getColor(R.color.black));
                createTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // The all tab is highlighted with btn_bg, not the text_blue used for the latest
                // tab.
                choiceTab.setTextColor(getResources().getColor(R.color.btn_bg));
                choiceTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tab_down_arrow), null);
                latestLine.setVisibility(View.GONE);
                allLine.setVisibility(View.VISIBLE);

                allPopup.showAsDropDown(createTab);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 4096) {
            // A null intent, as when SearchActivity closes without data, leaves searchName,
            // pageNumber and the list unchanged.
            if (intent == null) {
                return;
            }
            // Paging restarts at 1 so that a later loadCustomers continues the new search from its
            // second page rather than the old page count.
            pageNumber = 1;
            this.searchName = intent.getStringExtra("searchName");
            if (this.searchName == null) {
                this.searchName = "";
            }
            searchCustomers(selectedField == null ? "1" : selectedField.getId(), keyword);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics tracks the page through a paired onResume/onPause report, so the two
        // calls must stay together.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Filter rows for the all popup; the row whose name equals choiceTab's text gets the check
     * image and blue text.
     */
    class ChoiceFilterAdapter extends BaseListAdapter<CustomerSearchFieldModle> {

        public ChoiceFilterAdapter(Context context) {
            super(context, R.layout.pop_list_item);
        }

        @Override
        protected int[] getViewIds() {
            return new int[]{R.id.first_pop_item, R.id.current_img};
        }

        @Override
        protected void bindItem(int position, final CustomerSearchFieldModle item) {
            holder.getTextView(0).setText(item.getName());
            // Both branches set the image and the colour, because list rows are reused and would
            // otherwise keep a highlight from an earlier item.
            if (choiceTab.getText().toString().equals(item.getName())) {
                holder.getImageView(1).setVisibility(View.VISIBLE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                holder.getImageView(1).setVisibility(View.GONE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.black));
            }
        }

    }

    /**
     * Filter rows for the latest popup; it mirrors ChoiceFilterAdapter but compares names with
     * createTab's text.
     */
    class CreateFilterAdapter extends BaseListAdapter<CustomerSearchFieldModle> {

        public CreateFilterAdapter(Context context) {
            super(context, R.layout.pop_list_item);
        }

        @Override
        protected int[] getViewIds() {
            return new int[]{R.id.first_pop_item, R.id.current_img};
        }

        @Override
        protected void bindItem(int position, final CustomerSearchFieldModle item) {
            holder.getTextView(0).setText(item.getName());
            if (createTab.getText().toString().equals(item.getName())) {
                holder.getImageView(1).setVisibility(View.VISIBLE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                holder.getImageView(1).setVisibility(View.GONE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.black));
            }
        }

    }

    class CustomerAdapter extends BaseListAdapter<CustomerSurveyModle> {

        /**
         * Reference to the enclosing activity.
         */
        final ChoiceCustomActivity activity = ChoiceCustomActivity.this;

        public CustomerAdapter(Context context) {
            super(context, R.layout.item_list_app);
        }

        /***
         * 更新指定对话状态
         *
         * @param m
         */
        public void updateChatState(CustomerSurveyModle m) {
            // Copies the chat flag onto the first loaded customer with the same mobile. m's mobile
            // must not be null, or the equals call throws. The list is refreshed even when no row
            // matches.
            List<CustomerSurveyModle> data = getData();
            if (data != null && (!data.isEmpty())) {
                for (CustomerSurveyModle _m : data) {
                    if (m.getMobile().equals(_m.getMobile())) {
                        _m.setChat(m.isChat());
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        protected int[] getViewIds() {
            // bindItem reads views by their index in this array, so the order is part of the
            // contract: index 10 is the call button, 11 the message icon, 12 the more button and
            // 13 the row area that selects the customer.
            return new int[]{R.id.custom_sex, R.id.custom_name, R.id.custom_time, R.id.invite_img,
                    R.id.invite_num, R.id.come_img, R.id.come_num, R.id.boolean_deal,
                    R.id.boolean_deal_num, R.id.drawerLayout, R.id.call, R.id.message, R.id.more,
                    R.id.result_lin};
        }

        @Override
        protected void bindItem(int position, final CustomerSurveyModle item) {
            if (item.getSex() != null && (!item.getSex().equals(""))) {
                // "nv" shows the female icon and "nan" the male icon; a null or empty sex shows
                // not_sure.
                if (item.getSex().equals("nv")) {
                    holder.getImageView(0).setImageDrawable(getResources().getDrawable(R.drawable.female));
                } else if (item.getSex().equals("nan")) {
                    holder.getImageView(0).setImageDrawable(getResources().getDrawable(R.drawable.male));
                }
            } else {
                holder.getImageView(0).setImageDrawable(getResources().getDrawable(R.drawable.not_sure));
            }

            // An empty name falls back to the mobile number. Names longer than 11 characters are
            // cut to their first 8 plus "...": a 12-character name shows 8 characters and an
            // ellipsis, while an 11-character name shows in full.
            if (TextUtils.isEmpty(item.getName())) {
                holder.getTextView(1).setText(item.getMobile());
            } else {
                if (item.getName().length() > 11) {
                    String name = item.getName().substring(0, 8) + "...";
                    holder.getTextView(1).setText(name);
                } else {
                    holder.getTextView(1).setText(item.getName());
                }
            }

            holder.getTextView(2).setText(item.getCreateDate());

            // Each of the three counters follows the same rule: a non-zero count shows the number
            // and the active icon, and zero hides the number and shows the "no" icon. Both
            // branches set both views, so reused rows are fully reset.
            if (item.getInvitationNumber() != 0) {
                holder.getTextView(4).setVisibility(View.VISIBLE);
                holder.getTextView(4).setText("" + item.getInvitationNumber());
                holder.getImageView(3).setImageDrawable(getResources().getDrawable(R.drawable.invitation));
            } else {
                holder.getTextView(4).setVisibility(View.GONE);
                holder.getImageView(3).setImageDrawable(getResources().getDrawable(R.drawable.no_invitation));
            }

            if (item.getReceptionNumber() != 0) {
                holder.getTextView(6).setVisibility(View.VISIBLE);
                holder.getTextView(6).setText("" + item.getReceptionNumber());
                holder.getImageView(5).setImageDrawable(getResources().getDrawable(R.drawable.reception));
            } else {
                holder.getTextView(6).setVisibility(View.GONE);
                holder.getImageView(5).setImageDrawable(getResources().getDrawable(R.drawable.no_reception));
            }

            if (item.getOrderNumber() != 0) {
                holder.getTextView(8).setVisibility(View.VISIBLE);
                holder.getImageView(7).setImageDrawable(getResources().getDrawable(R.drawable.an_order));
                holder.getTextView(8).setText("" + item.getOrderNumber());
            } else {
                holder.getTextView(8).setVisibility(View.GONE);
                holder.getImageView(7).setImageDrawable(getResources().getDrawable(R.drawable.no_order));
            }

            ImageView call = holder.getImageView(10);
            // Every bind attaches new listeners holding the current item, so a reused row acts on
            // the customer it now shows.
            call.setOnClickListener(new CustomerCallClickListener(this, item));

            ImageView sms = holder.getImageView(11);
            // Chat opens only for customers flagged as chat. Otherwise the icon is replaced and
            // clicks are turned off; a reused row drops that icon again for a chat customer.
            if (item.isChat()) {
                sms.setImageDrawable(null);
                sms.setClickable(true);
                sms.setOnClickListener(new SmsClickListener(this, item));
            } else {
                sms.setClickable(false);
                sms.setImageResource(R.drawable.liaotian);
            }

            ImageView follow = holder.getImageView(12);
            follow.setOnClickListener(new FollowClickListener(this, item));

            View resultLin = holder.getLayout(13);
            // Tapping the row area hands this customer to SelectCustomClickListener.
            resultLin.setOnClickListener(new SelectCustomClickListener(this, item));
        }

    }



}

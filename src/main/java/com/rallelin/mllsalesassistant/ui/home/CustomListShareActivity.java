/*
 * Lists customer surveys for the user stored under "LOGIN_USER" so that one customer can be picked
 * as the target of a goods share. f() copies the share payload (goods id, link, text, and an image
 * path joined onto a fixed image host) from the launching intent, then wires the two drop-down
 * filter dialogs and the list adapter; h() starts the first load with field "1". Every load goes
 * through loadCustomers, which asks CustomerProvider for the surveys and hands the result to
 * ShareSurveyLoadCallback. A search made in SearchActivity comes back through onActivityResult and
 * reloads with the typed name and the current filter field.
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.kymjs.kjframe.ui.BindView;

/**
 * 选择已有客户,点击开始分享
 */
public class CustomListShareActivity extends NewBaseActivity {

    @BindView(id = R.id.listView)
    MyListView customerList;

    @BindView(id = R.id.new_create)
    TextView createButton;

    @BindView(id = R.id.choice)
    TextView choiceText;

    // 搜索
    @BindView(click = true, id = R.id.search_src_text)
    private RelativeLayout searchLayout;

    // 最近一个月创建
    @BindView(click = true, id = R.id.latest_rl)
    private RelativeLayout latestLayout;

    // 全部创建
    @BindView(click = true, id = R.id.all_rl)
    private RelativeLayout allLayout;

    @BindView(id = R.id.latest_line)
    private View latestLine;
    @BindView(id = R.id.all_line)
    private View allLine;

    @BindView(id = R.id.no_data)
    TextView noDataView;

    /**
     * Drop-down filter menus opened from onClick. Both are anchored under createButton, and each
     * reports picks to its own listener, set in f().
     */
    ChoiceDialog<CustomerSearchFieldModle> latestPopup;
    ChoiceDialog<CustomerSearchFieldModle> allPopup;

    private ChoiceFieldAdapter popAdapter;

    SurveyAdapter adapter;

    /**
     * Filter last chosen in a drop-down. While it is null, searches fall back to field id "1".
     */
    CustomerSearchFieldModle selectedField;

    List<CustomerSurveyModle> surveys;

    @BindView(id = R.id.main_title)
    private View titleView;
    @BindView(id = R.id.search_bound)
    private TextView searchBound;

    /**
     * Share payload, overwritten in f() by the launching intent's extras. A missing extra leaves
     * the field null.
     */
    String content = "";
    String imageUrl = "";
    String goodsUrl = "";
    String gid = "";

    private List<MllChatService> chatServices = new ArrayList<>();

    Handler handler = new CustomListShareHandler(this);


    @Override
    public void d() {
        setContentView(R.layout.custom_list);
    }

    @Override
    public void f() {
        super.f();

        // setCompoundDrawables draws a drawable only inside bounds that are already set, so the
        // 45x45 pixel box must be applied first or the search icon would not show.
        Drawable drawable = getResources().getDrawable(R.drawable.search);
        drawable.setBounds(0, 0, 45, 45);
        searchBound.setCompoundDrawables(drawable, null, null, null);

        Intent intent = this.getIntent();
        gid = intent.getStringExtra("gid");
        goodsUrl = intent.getStringExtra("goodsUrl");
        content = intent.getStringExtra("content");
        // Only the relative image path travels in the intent, so the fixed host is prepended here.
        imageUrl = "http://image.homeshop.example/" + intent.getStringExtra("imgUrl");

        new TitleBar(k, titleView)
                .setBackIcon(R.drawable.top_left_arrow, null).setTitle(
                getResources().getString(R.string.choice),
                getResources().getColor(R.color.black))
                .setBackgroundColor(getResources().getColor(R.color.white));

        // The first drop-down has two fixed choices with ids "1" (created in the last month) and
        // "2" (tasks in the last month). Id "1" is also the field that h() uses for the first
        // load.
        latestPopup = new ChoiceDialog<>(this);
        Collection<CustomerSearchFieldModle> fieldModles = new ArrayList<>();
        CustomerSearchFieldModle latestCreate = new CustomerSearchFieldModle();
        latestCreate.setName("最近一个月创建");
        latestCreate.setId("1");
        CustomerSearchFieldModle latestTask = new CustomerSearchFieldModle();
        latestTask.setName("最近一个月任务");
        latestTask.setId("2");
        fieldModles.add(latestCreate);
        fieldModles.add(latestTask);
        latestPopup.setAdapter(new CreateFieldAdapter(this));
        latestPopup.setData(fieldModles);

        // allPopup gets no data here. Its adapter, popAdapter, is attached further down.
        allPopup = new ChoiceDialog<>(this);


        latestPopup.setOnItemSelectListener(new CustomerFieldPickListener(this));
        allPopup.setOnItemSelectListener(new SecondaryCustomerFieldPickListener(this));
        adapter = new SurveyAdapter(this);
        customerList.setAdapter(adapter);
        popAdapter = new ChoiceFieldAdapter(this);
        allPopup.setAdapter(popAdapter);

    }

    @Override
    public void h() {
        super.h();


        // First load: empty name and direction, with field "1", the first entry of latestPopup.
        loadCustomers("", "1", "");

    }



    /**
     * Clears the empty-state view and shows a loading dialog that cannot be cancelled. Results
     * arrive through ShareSurveyLoadCallback.
     */
    void loadCustomers(String name, String field, String direction) {
        // Hidden before each query so that a previous empty result does not stay on screen during
        // the new one.
        noDataView.setVisibility(View.GONE);

        LoadingDialog.showLoadingDialog(this, "搜索中...", false);


        // Both objects are read from the application object on every call. If nothing is stored
        // under "CustomerProvider", the querySurvey call below fails with a NullPointerException.
        UserModle user = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");

        CustomerProvider customerProvider = (CustomerProvider) MllApplication.getInstance().getObject("CustomerProvider");
        customerProvider.querySurvey(user, name, field, direction, 1, new ShareSurveyLoadCallback(this));
    }

    /**
     * Turns a field map into filter entries with sequential string ids starting at "1", one per
     * map entry. For a map of 3 entries the ids are "1", "2" and "3", in that order.
     */
    public List<CustomerSearchFieldModle> buildSearchFields(Map<Integer, String> fields) {
        List<CustomerSearchFieldModle> searchFields = new ArrayList<CustomerSearchFieldModle>();
        for (int i = 1; i <= fields.size(); i++) {
            CustomerSearchFieldModle field = new CustomerSearchFieldModle();
            field.setId(i + "");
            field.setName(fields.get(i + ""));
            searchFields.add(field);
        }
        return searchFields;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the search screen with request code 1000, the code that onActivityResult
            // checks before rerunning the query.
            case R.id.search_src_text:
                Intent intent = new Intent();
                intent.setClass(this, SearchActivity.class);
                startActivityForResult(intent, 1000);
                break;
            // Shows the month filter menu and moves the blue highlight, down arrow and underline
            // to the createButton tab, resetting the choiceText tab to black with no arrow.
            case R.id.latest_rl:
                latestPopup.showAsDropDown(createButton);
                createButton.setTextColor(getResources().getColor(R.color.text_blue));
                createButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tab_down_arrow), null);
                choiceText.setTextColor(getResources().getColor(R.color.black));
                allLine.setVisibility(View.GONE);
                latestLine.setVisibility(View.VISIBLE);
                choiceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            // Mirror of the case above for the second tab. Highlight, arrow and underline move to
            // choiceText, and allPopup opens, also anchored under createButton.
            case R.id.all_rl:
                createButton.setTextColor(getResources().getColor(R.color.black));
                createButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                choiceText.setTextColor(getResources().getColor(R.color.btn_bg));
                choiceText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.tab_down_arrow), null);
                latestLine.setVisibility(View.GONE);
                allLine.setVisibility(View.VISIBLE);
                allPopup.showAsDropDown(createButton);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only returns from the search screen that carry an intent are handled. A return without
        // result data leaves the list as it is.
        if (requestCode == 1000 && (data != null)) {

            // A missing searchName reloads with an empty name. A present one is trimmed, so " abc
            // " searches for "abc". Either way the current filter id is kept, or "1" is used when
            // none is chosen.
            String searchString = data.getStringExtra("searchName");

            if (searchString != null) {

                loadCustomers(searchString.trim(), selectedField == null ? "1" : selectedField.getId(), "");

            } else {
                loadCustomers("", selectedField == null ? "1" : selectedField.getId(), "");
            }
        }
    }

    /**
     * Row adapter for latestPopup. A row is drawn as the current choice, with blue text and its
     * current_img marker shown, when its name equals createButton's text. All other rows get black
     * text and no marker.
     */
    class CreateFieldAdapter extends BaseListAdapter<CustomerSearchFieldModle> {

        public CreateFieldAdapter(Context context) {
            super(context, R.layout.pop_list_item);
        }

        @Override
        protected int[] getViewIds() {
            // bindItem reads these views by position: 0 is the label and 1 is the marker image.
            return new int[]{R.id.first_pop_item, R.id.current_img};
        }

        @Override
        protected void bindItem(int position, CustomerSearchFieldModle t) {
            holder.getTextView(0).setText(t.getName());
            if (createButton.getText().toString().equals(t.getName())) {
                holder.getImageView(1).setVisibility(View.VISIBLE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                holder.getImageView(1).setVisibility(View.GONE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.black));
            }
        }

    }

    /**
     * Same row drawing as CreateFieldAdapter, used by allPopup, but compared against choiceText's
     * current text.
     */
    class ChoiceFieldAdapter extends BaseListAdapter<CustomerSearchFieldModle> {

        public ChoiceFieldAdapter(Context context) {
            super(context, R.layout.pop_list_item);
        }

        @Override
        protected int[] getViewIds() {
            return new int[]{R.id.first_pop_item, R.id.current_img};
        }

        @Override
        protected void bindItem(int position, CustomerSearchFieldModle t) {
            holder.getTextView(0).setText(t.getName());
            if (choiceText.getText().toString().equals(t.getName())) {
                holder.getImageView(1).setVisibility(View.VISIBLE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                holder.getImageView(1).setVisibility(View.GONE);
                holder.getTextView(0).setTextColor(getResources().getColor(R.color.black));
            }
        }

    }

    /**
     * Draws one customer row per survey and hooks the row's choose area to a ShareClickListener
     * bound to that survey.
     */
    class SurveyAdapter extends BaseListAdapter<CustomerSurveyModle> {
        final CustomListShareActivity activity = CustomListShareActivity.this;

        public SurveyAdapter(Context context) {
            super(context, R.layout.choose_item_cus);
        }

        @Override
        protected int[] getViewIds() {
            // Indices 0 to 3 in bindItem are, in order: sex icon, name, creation date and tap
            // target.
            return new int[]{R.id.custom_sex, R.id.custom_name, R.id.custom_time, R.id.choose_lin};
        }

        @Override
        protected void bindItem(int position, CustomerSurveyModle t) {


            // A null sex code shows the unknown icon, "2" shows female and "1" shows male. Any
            // other code sets no image, so the row keeps the image its view already had.
            if (t.getSex() == null) {
                holder.getImageView(0).setImageDrawable(getResources().getDrawable(R.drawable.not_sure));
            } else if (t.getSex().equals("2")) {
                holder.getImageView(0).setImageDrawable(getResources().getDrawable(R.drawable.female));
            } else if (t.getSex().equals("1")) {
                holder.getImageView(0).setImageDrawable(getResources().getDrawable(R.drawable.male));
            }


            // An empty name falls back to the mobile number. Names longer than 11 characters are
            // cut to their first 8 plus "...", so a 12-character name shows as 11 characters;
            // names of 9 to 11 characters still show whole.
            if (TextUtils.isEmpty(t.getName())) {
                holder.getTextView(1).setText(t.getMobile());
            } else if (t.getName().length() > 11) {
                String name = t.getName().substring(0, 8) + "...";
                holder.getTextView(1).setText(name);
            } else {
                holder.getTextView(1).setText(t.getName());
            }
            holder.getTextView(2).setText(t.getCreateDate());

            // A new listener is created on every bind so that a click acts on the survey this row
            // currently shows, even when the view is reused for another row.
            holder.getView(3).setOnClickListener(new ShareClickListener(this, t));


        }
    }

    /**
     * Converts density-independent pixels to pixels for this screen, e.g. 10dp at density 2.0
     * gives 20. The cast drops any fraction.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: this start call pairs with the MobclickAgent.onPause call in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

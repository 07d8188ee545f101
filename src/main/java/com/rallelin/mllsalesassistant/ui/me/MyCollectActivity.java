/*
 * Shows a collector's saved goods as a list with category and style dropdowns, a select-all box
 * and a bottom bar with the checked count and summed price. Requests go through
 * CollectRequestManager, and each answer returns to onResult tagged with a flagId string that
 * picks the branch: list pages, goods rules for the dropdowns, or a deletion. showCollectList
 * filters a page by categoryFilter and styleFilter, groups the rows by add time through
 * groupByAddTime, hands them to the adapter and then asks for goods rules for the shown ids.
 * Fields such as collectList, both filters, filterMode and pageIndex are shared by these
 * callbacks, and onResume starts a first-page load each time the screen resumes.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.base.CommonAdapter;
import com.rallelin.mllsalesassistant.contentprovider.bean.MyCollectListBean;
import com.rallelin.mllsalesassistant.contentprovider.bean.MyRowsBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.MessageBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponsBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.UpdataGoodsBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.UpdataGoodsResBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.CollectRequestManager;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.LocalDataStore;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.MyCollectAdapter;
import com.rallelin.mllsalesassistant.share.ShareHelper;
import com.rallelin.mllsalesassistant.picture.BaseActivity;
import com.rallelin.mllsalesassistant.ui.message.ShareMllServiceActivity;
import com.rallelin.mllsalesassistant.utils.CollectListSorter;
import com.rallelin.mllsalesassistant.utils.DateUtils;
import com.rallelin.mllsalesassistant.utils.DeviceUtils;
import com.rallelin.mllsalesassistant.utils.DisplayUtils;
import com.rallelin.mllsalesassistant.utils.NetworkUtils;
import com.rallelin.mllsalesassistant.utils.PopupHelper;
import com.rallelin.mllsalesassistant.utils.QrCodeResultHandler;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;
import com.rallelin.mllsalesassistant.views.pullableview.PullableUtil;
import com.rallelin.mllsalesassistant.zxing.activity.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Slide animations created in initData, each 200 ms long and measured in the animated view's
     * own height: hideUpAnim moves from 0 to -1 and showDownAnim from -1 to 0 for the dropdown
     * lists, hideDownAnim moves the bottom bar from 0 to 1 as it hides, and showUpAnim runs from 1
     * to 0.
     */
    private TranslateAnimation hideUpAnim, showDownAnim, hideDownAnim, showUpAnim;
    /**
     * Shown one at a time by the del_collect and add_collect clicks in onClick, which also set
     * deleteMode to match the visible layout.
     */
    LinearLayout delCollectLayout;
    LinearLayout addCollectLayout;
    /**
     * Row that the recommend, share and delete actions work on; deleteCollect sends its rec_id,
     * and a delete answer with error "0" removes this same object from the adapter rows.
     */
    MyCollectListBean currentGoods;
    private LinearLayout noNetworkLayout;

    /**
     * Gate for deleteCollect: a remove request goes out only while this is true, which the
     * del_collect click sets and add_collect clears.
     */
    boolean deleteMode;

    /**
     * Share and menu popups; the dismiss helpers null them after dismissing, so calling a helper
     * twice does nothing, and onKeyDown treats a showing menuPopup as a request to run
     * deleteCollect.
     */
    private PopupWindow sharePopup;
    PopupWindow menuPopup;
    /**
     * Holds the activity itself during initViews, where it feeds dpToPx, and is replaced by the
     * application context in initData; later toasts, share calls and size conversions receive that
     * application context.
     */
    Context appContext;
    private ShareHelper shareHelper;
    /**
     * Rows picked in the style and category dropdowns; null means no filter on that side. A picked
     * row whose getGoodsIds list is empty lets every row through, and after a delete the picked
     * row's number is lowered by one and shown on its tab.
     */
    MyRowsBean styleFilter;
    MyRowsBean categoryFilter;
    /**
     * Id whose collection is shown: the MLLCID intent extra when present, else the DeviceUtils
     * device id, else buildDeviceId. Every list, rule and delete request and the LocalDataStore
     * calls are keyed by it.
     */
    String collectorId;
    private ImageView backButton;
    private TextView titleView;
    private View maskView;
    /**
     * Which tab was tapped last, true for the style tab; toggleDropdown uses it to pick the tab it
     * highlights and the other tab it makes unclickable.
     */
    private boolean styleTabSelected;
    CollectRequestManager collectRequest;
    /**
     * Cache for buildDeviceId, filled on its first call and kept for the life of this activity.
     */
    private String deviceIdCache;
    private TitleBar titleBarHelper;

    PullableLayout pullLayout;

    private RecyclerView goodsRecycler;

    /**
     * Row adapter for the goods list; this class reads and replaces its items and checkedGoodsIds
     * fields directly as well as calling getCheckedGoodsIds.
     */
    MyCollectAdapter goodsAdapter;

    /**
     * Latest server rows: showCollectList swaps in the response list, the load-more branch refills
     * it with the regrouped rows of all pages, and select-all compares the checked-id count
     * against its size rather than the adapter's.
     */
    List<MyCollectListBean> collectList = new ArrayList<MyCollectListBean>();
    List<MyCollectListBean> tempList = new ArrayList<MyCollectListBean>();
    ListView categoryListView;
    ListView styleListView;
    /**
     * Adapters for the category and style dropdowns; both start with empty lists and get their
     * dataList replaced by the updateGoodsList answer.
     */
    CommonAdapter<MyRowsBean> categoryAdapter;
    CommonAdapter<MyRowsBean> styleAdapter;
    /**
     * Payload of the last list answer, cast from ResponseBean.data.
     */
    ResponsBean response;
    // ”无收藏”布局
    private LinearLayout emptyLayout;
    private LinearLayout titleBarLayout;
    TextView categoryTabText;
    TextView styleTabText;
    ImageView categoryArrow;
    ImageView styleArrow;
    private ImageView searchButton;

    // 全选分享预估价UI
    LinearLayout bottomBar;
    CheckBox selectAllCheck;
    TextView countText;
    TextView totalPriceText;
    /**
     * Page sent to the server, starting at 1 and set back to 1 before each reload after a delete
     * or a returning screen; pageSize asks for 50 rows per page.
     */
    int pageIndex = 1;
    int pageSize = 50;
    // 过滤方式,0表示分类和风格,1表示只有风格，2表示只有分类
    int filterMode = 0;

    /**
     * Set just before code calls setChecked on selectAllCheck so onCheckedChanged can tell those
     * calls from user taps; while suppressUnchecked is true an uncheck leaves the collector's ids
     * in LocalDataStore alone.
     */
    boolean suppressChecked = false;
    boolean suppressUnchecked = false;

    /**
     * Given this activity at construction; showCollectList posts message 1 to it 50 ms after
     * filling the adapter.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new MyCollectHandler(this);

    /**
     * initViews must run before initData, which writes to titleView and searchButton and sets
     * adapters on the lists that initViews finds. The loading dialog opened here is closed by
     * onResult or onFailure; the list request itself is sent from onResume, which the platform
     * calls after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        collectRequest = new CollectRequestManager(this);
        initViews();
        initData();
        initListeners();
        LoadingDialog.showLoadingDialog(this, "正在加载", true);
        initExtra();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Binds the views and sets up the title bar. The no-network layout is chosen once, from the
     * connection state at creation, and this class does not update it later.
     */
    @Override
    protected void initViews() {
        super.initViews();
        appContext = this;
        // The title area is painted white and wrapped in TitleBar, whose back icon is resized
        // below.
        View top = findViewById(R.id.title_view);
        top.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarHelper = new TitleBar(this, top);
        findViewById(R.id.composite_table_id).setOnClickListener(this);
        findViewById(R.id.filtrate_table_id).setOnClickListener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.nothing_collection);
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_network);
        maskView = findViewById(R.id.mask_view);
        categoryListView = (ListView) findViewById(R.id.categrory_one);
        styleListView = (ListView) findViewById(R.id.categrory_two);
        goodsRecycler = (RecyclerView) findViewById(R.id.gooods_list);
        goodsRecycler.setHasFixedSize(true);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsRecycler.setItemAnimator(new DefaultItemAnimator());
        pullLayout = (PullableLayout) findViewById(R.id.collect_list_pullable_layout);
        bottomBar = (LinearLayout) findViewById(R.id.buttom_lin);
        selectAllCheck = (CheckBox) findViewById(R.id.check_all);
        countText = (TextView) findViewById(R.id.number);
        totalPriceText = (TextView) findViewById(R.id.total_price);
        titleBarLayout = (LinearLayout) findViewById(R.id.ttile_bar);
        categoryTabText = (TextView) findViewById(R.id.composite_text_id);
        styleTabText = (TextView) findViewById(R.id.filtrate_text_id);
        categoryArrow = (ImageView) findViewById(R.id.composite_img_id);
        styleArrow = (ImageView) findViewById(R.id.filtrate_img_id);
        searchButton = (ImageView) findViewById(R.id.iv_info_search);
        searchButton.setVisibility(View.VISIBLE);
        backButton = (ImageView) findViewById(R.id.iv_back_gray);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton.setVisibility(View.VISIBLE);
        backButton.setClickable(true);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        titleView.setVisibility(View.VISIBLE);
        // Makes the title bar's back icon 25 dp square; dpToPx still gets the activity here
        // because initData has not yet swapped appContext.
        titleBarHelper.getBackIcon().getLayoutParams().width = DisplayUtils.dpToPx(appContext,
                25);
        titleBarHelper.getBackIcon().getLayoutParams().height = DisplayUtils.dpToPx(appContext,
                25);
        if (NetworkUtils.isNetworkAvailable(this)) {
            noNetworkLayout.setVisibility(View.GONE);
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    public void initExtra() {

    }


    @Override
    protected void initListeners() {
        super.initListeners();
        pullLayout.setOnRefreshListener(new MyCollectRefreshListener(this));
        selectAllCheck.setOnCheckedChangeListener(this);
        categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
        styleListView.setOnItemClickListener(new StyleItemClickListener(this));
        maskView.setOnClickListener(this);
    }

    /**
     * Syncs the bottom bar and the select-all box with the adapter's checked ids. With nothing
     * checked the bar hides, sliding out only if it was visible so a hidden bar plays no
     * animation. Otherwise the bar shows, and the box is checked when the checked count equals
     * collectList's size, or unchecked with suppressUnchecked set so the stored ids survive. The
     * list margin is refreshed last to match the bar.
     */
    final void refreshBottomBar() {
        if (goodsAdapter.getCheckedGoodsIds().size() == 0) {
            if (bottomBar.getVisibility() == View.VISIBLE) {
                //隐藏底部
                bottomBar.startAnimation(hideDownAnim);
            }
            bottomBar.setVisibility(View.GONE);
        } else {
            // 已选商品不为空
            bottomBar.setVisibility(View.VISIBLE);
            if (goodsAdapter.getCheckedGoodsIds().size() == collectList.size()) {
                // CompoundButton.setChecked calls the listener only when the state actually
                // changes, so the flag is set before the call that may fire it.
                suppressChecked = true;
                selectAllCheck.setChecked(true);
            } else {
                if (selectAllCheck.isChecked()) {
                    suppressUnchecked = true;
                    // suppress change event handler
                    selectAllCheck.setChecked(false);
                }
            }
        }
        updateListMargin();
    }

    /**
     * 全选和全不选
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Select-all rebuilds the checked ids from every adapter row and sums their show_price
        // strings as BigDecimal values, so prices 0.1 and 0.2 total 0.3 rather than the
        // 0.30000000000000004 a double sum would show; the count shown is the number of adapter
        // rows.
        if (isChecked) {
            // Cleared first so ids that were already checked are not added a second time.
            goodsAdapter.checkedGoodsIds.clear();
            BigDecimal money = BigDecimal.ZERO;
            for (MyCollectListBean colelctListBean : goodsAdapter.items) {
                // Double.parseDouble throws NumberFormatException on a non-numeric show_price, and a
                // null price fails too. One bad row stops the whole select-all.
                money = money.add(BigDecimal.valueOf(Double.parseDouble(colelctListBean.getShow_price())));
                goodsAdapter.checkedGoodsIds.add(colelctListBean.getGoods_id());

            }

            // Redraws every row so their check marks follow the rebuilt id list.
            goodsAdapter.notifyDataSetChanged();
            bottomBar.setVisibility(View.VISIBLE);
            countText.setText("共" + goodsAdapter.items.size() + "件,");
            totalPriceText.setText("￥" + money.toPlainString() + "元");
            if (!suppressChecked) {
                suppressChecked = false;
            }
        } else {

            // Unchecking clears the selection only when every shown item is selected. If the box
            // was unchecked by code because one item was deselected, the remaining selection
            // survives.
            if (goodsAdapter.getCheckedGoodsIds().size() == goodsAdapter.items.size()) {
                goodsAdapter.getCheckedGoodsIds().clear();
                goodsAdapter.notifyDataSetChanged();
                bottomBar.setVisibility(View.GONE);
                updateListMargin();
            }
            // An uncheck not flagged by code also drops every id that LocalDataStore holds for
            // this collector; the null guard skips that when there is no collector id.
            if (!suppressUnchecked) {
                if (collectorId != null) {
                    LocalDataStore.getInstance().deleteCollects(collectorId);
                }
                suppressUnchecked = false;
            }
        }
    }

    /**
     * Builds an id prefixed "al_" from the first usable source: the hardware serial unless it is
     * null, empty or "unknown", then the telephony device id unless null or empty, then
     * ANDROID_ID. A serial of ABC123 gives al_ABC123. The result is cached in deviceIdCache, and
     * initData calls this only when DeviceUtils returns null.
     */
    public String buildDeviceId(Context context) {
        if (this.deviceIdCache != null) {
            return deviceIdCache;
        } else {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice, androidId, serial;
            tmDevice = tm.getDeviceId();
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            serial = Build.SERIAL;
            if (serial != null && !"".equals(serial) && !"unknown".equals(serial)) {
                this.deviceIdCache = "al_" + serial;
            } else if (tmDevice != null && !"".equals(tmDevice)) {
                this.deviceIdCache = "al_" + tmDevice;
            } else {
                this.deviceIdCache = "al_" + androidId;
            }
            return deviceIdCache;
        }
    }


    /**
     * Picks the collector and the title, builds the four slide animations and attaches the
     * adapters. An MLLCID extra means another customer's collection is shown, so the title changes
     * and the scan button is hidden; otherwise the device id is the collector.
     */
    @Override
    protected void initData() {
        super.initData();
        // Logs the device id at error level on every creation.
        Log.e("deviceId", DeviceUtils.getDeviceId(appContext));
        if (getIntent().getStringExtra("MLLCID") != null) {//从用户信息收藏
            collectorId = getIntent().getStringExtra("MLLCID");
            titleView.setText("客户收藏");
            searchButton.setVisibility(View.INVISIBLE);
        } else {
            collectorId = DeviceUtils.getDeviceId(appContext);
            titleView.setText(getResources().getString(R.string.my_collection));

        }
        // If DeviceUtils gave null, buildDeviceId supplies a fallback based on the serial, the
        // telephony id or ANDROID_ID.
        if (collectorId == null) collectorId = buildDeviceId(this);
        // Everything after this point that uses appContext gets the application context rather
        // than the activity.
        appContext = getApplicationContext();
        shareHelper = new ShareHelper(this);
        hideUpAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f);
        hideUpAnim.setDuration(200);
        showDownAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0);
        showDownAnim.setDuration(200);
        hideDownAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f);
        hideDownAnim.setDuration(200);
        showUpAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0);
        showUpAnim.setDuration(200);
        // The row adapter starts on the current, still empty collectList; later loads replace
        // goodsAdapter.items directly rather than this list.
        goodsAdapter = new MyCollectCallback(this, this, collectList);
        goodsRecycler.setAdapter(goodsAdapter);
        categoryAdapter = new MyCollectCategoryAdapter(this, this,
                new ArrayList<MyRowsBean>(), R.layout.mll_screening_particular_item);
        categoryListView.setAdapter(categoryAdapter);
        styleAdapter = new MyCollectSelectedCategoryAdapter(this, this,
                new ArrayList<MyRowsBean>(), R.layout.mll_screening_particular_item);
        styleListView.setAdapter(styleAdapter);
    }

    /**
     * Sorts rows into four age groups by seconds since add_time: within the week bound, within one
     * month, within three months, and older. The bounds come from DateUtils and are recomputed for
     * each row. Each group is sorted by price-type key, its first row is flagged haveHead, and the
     * groups are joined newest first. A non-numeric add_time makes Long.parseLong throw
     * NumberFormatException out of this method.
     */
    public List<MyCollectListBean> groupByAddTime(List<MyCollectListBean> collects) {
        List<MyCollectListBean> thisWeek = new ArrayList<MyCollectListBean>();
        List<MyCollectListBean> lastMonth = new ArrayList<MyCollectListBean>();
        List<MyCollectListBean> lastThreeMonth = new ArrayList<MyCollectListBean>();
        List<MyCollectListBean> rest = new ArrayList<MyCollectListBean>();
        List<MyCollectListBean> combined = new ArrayList<MyCollectListBean>();

        for (MyCollectListBean collect : collects) {

            long addTime = Long.parseLong(collect.getAdd_time());
            long current = DateUtils.currentSeconds();
            long weekAgo = DateUtils.secondsSinceWeekAgo();
            long monthAgo = DateUtils.secondsSinceMonthsAgo(1);
            long threeMonthAgo = DateUtils.secondsSinceMonthsAgo(3);

            // Price-type keys for the sort: the four listed labels get a to d in the order tested,
            // and any other label gets e.
            if (collect.getPrice_type().getType().equals("团购价")) {
                collect.setType_order_by("a");
            } else if (collect.getPrice_type().getType().equals("促销价")) {
                collect.setType_order_by("b");
            } else if (collect.getPrice_type().getType().equals("特价")) {
                collect.setType_order_by("c");
            } else if (collect.getPrice_type().getType().equals("包邮价")) {
                collect.setType_order_by("d");
            } else {
                collect.setType_order_by("e");
            }

            // Cleared on every row first because the load-more branch passes in rows grouped
            // earlier; without this, old group leaders would keep their header flag after
            // regrouping.
            collect.setHaveHead(false);
            // With elapsed = current - addTime, a row whose elapsed time lies above the week bound
            // and at or below the one-month bound lands in lastMonth; a negative elapsed time,
            // from a timestamp ahead of the clock, lands in thisWeek.
            if (current - addTime <= weekAgo) {
                thisWeek.add(collect);
            } else if (weekAgo < current - addTime && current - addTime <= monthAgo) {
                lastMonth.add(collect);
            } else if (monthAgo < current - addTime && current - addTime <= threeMonthAgo) {
                lastThreeMonth.add(collect);
            } else if (current - addTime > threeMonthAgo) {
                rest.add(collect);
            }


        }
        // Each group is sorted on its own, so price-type order applies inside an age group and
        // never moves a row across groups.
        CollectListSorter.sortByTypeOrder(rest);
        CollectListSorter.sortByTypeOrder(lastThreeMonth);
        CollectListSorter.sortByTypeOrder(lastMonth);
        CollectListSorter.sortByTypeOrder(thisWeek);

        // 给每组第一个商品加上haveHead标记，均按照类型顺序

        if (thisWeek.size() > 0) {
            // Only the first row of each non-empty group gets haveHead set; an empty group adds no
            // flagged row.
            thisWeek.get(0).setHaveHead(true);
        }
        if (lastMonth.size() > 0) {
            lastMonth.get(0).setHaveHead(true);
        }
        if (lastThreeMonth.size() > 0) {
            lastThreeMonth.get(0).setHaveHead(true);
        }
        if (rest.size() > 0) {
            rest.get(0).setHaveHead(true);
        }
        // The concatenation order fixes the list order: this week, then up to one month, up to
        // three months, and older.
        combined.addAll(thisWeek);
        combined.addAll(lastMonth);
        combined.addAll(lastThreeMonth);
        combined.addAll(rest);

        return combined;
    }

    /**
     * Replaces collectList with the answer's rows, keeps the rows that pass the current filters,
     * and shows them grouped by add time. If nothing passes, the title bar, list and bottom bar
     * are hidden and pulling is disabled. Otherwise it requests goods rules for the kept ids,
     * which leads to the updateGoodsList branch of onResult, and recomputes the bottom bar from
     * ids already checked.
     */
    public void showCollectList(ResponseBean res) {
        response = (ResponsBean) res.data;
        collectList = response.getLists();
        // Comma-joined ids of the kept rows; the trailing comma is cut off before the rule
        // request, so ids 7 and 9 become "7,9".
        String goodsIds = "";
        List<MyCollectListBean> filtered = new ArrayList<MyCollectListBean>();

        // Filter rules: no filter keeps all rows; a single filter with an empty id list keeps all
        // rows, else only rows whose id it contains. With both set, an empty category list defers
        // to the style list, an empty style list alone defers to the category list, and otherwise
        // a row must be in both. For category ids [1, 2] and style ids [2, 3], rows 1, 2 and 3
        // leave only row 2.
        for (MyCollectListBean collect : collectList) {
            if (categoryFilter == null && styleFilter == null) {
                // 无分类和风格过滤
                goodsIds += collect.getGoods_id() + ",";
                filtered.add(collect);
            } else if (categoryFilter != null && styleFilter != null) {
                // 同时有风格和分类过滤
                if (categoryFilter.getGoodsIds().size() == 0 || styleFilter.getGoodsIds().size() == 0) {
                    // 只有风格或分类有过滤结果
                    if (categoryFilter.getGoodsIds().size() == 0) {
                        // 只按风格过滤
                        if (styleFilter.getGoodsIds().size() == 0 || styleFilter.getGoodsIds().contains(collect.getGoods_id())) {
                            goodsIds += collect.getGoods_id() + ",";
                            filtered.add(collect);
                        }
                    } else {
                        // 只按分类过滤
                        if (categoryFilter.getGoodsIds().contains(collect.getGoods_id())) {
                            goodsIds += collect.getGoods_id() + ",";
                            filtered.add(collect);
                        }
                    }
                } else if (categoryFilter.getGoodsIds().contains(collect.getGoods_id())
                        && styleFilter.getGoodsIds().contains(collect.getGoods_id())) {
                    // 风格和分类以均有过滤结果
                    goodsIds += collect.getGoods_id() + ",";
                    filtered.add(collect);
                }
            } else {
                // 只有风格或分类中的一个过滤条件

                if (categoryFilter != null) {
                    // 有分类过滤
                    if (categoryFilter.getGoodsIds().size() == 0) {
                        // 没有分类过滤结果，不过滤
                        goodsIds += collect.getGoods_id() + ",";
                        filtered.add(collect);
                    } else {
                        // 有分类过滤结果
                        if (categoryFilter.getGoodsIds().contains(collect.getGoods_id())) {
                            goodsIds += collect.getGoods_id() + ",";
                            filtered.add(collect);
                        }
                    }
                } else if (styleFilter != null) {
                    // 有风格过滤
                    if (styleFilter.getGoodsIds().size() == 0) {
                        // 没有风格过滤结果，不过滤
                        goodsIds += collect.getGoods_id() + ",";
                        filtered.add(collect);
                    } else {
                        // 有风格过滤结果
                        if (styleFilter.getGoodsIds().contains(collect.getGoods_id())) {
                            goodsIds += collect.getGoods_id() + ",";
                            filtered.add(collect);
                        }
                    }
                }
            }

        }
        // 过滤之后商品
        if (filtered.size() == 0) {
            // Empty result: the no-collection layout replaces the list area and the pull layout's
            // refresh mode is set to DISABLE.
            titleBarLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            pullLayout.setRefreshModel(PullableUtil.DIRECTION.DISABLE);
            goodsRecycler.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            titleBarLayout.setVisibility(View.VISIBLE);
            // Pull mode BOTH is restored here, since an earlier empty result may have set DISABLE.
            pullLayout.setRefreshModel(PullableUtil.DIRECTION.BOTH);
            goodsRecycler.setVisibility(View.VISIBLE);
            updateListMargin();
            if (goodsIds.length() > 0) {
                // The rule answer comes back to onResult under the updateGoodsList flag.
                goodsIds = goodsIds.substring(0, goodsIds.length() - 1);
                // 加载商品分类和风格列表
                collectRequest.queryGoodsRule(collectorId, goodsIds, "updateGoodsList", this);
            }

            // 加载商品列表
            List<MyCollectListBean> orderedByDate = this.groupByAddTime(filtered);
            // The adapter gets the grouped filtered rows; collectList keeps the unfiltered page,
            // which the price loop below walks.
            goodsAdapter.items = orderedByDate;
            goodsAdapter.notifyDataSetChanged();

            handler.sendEmptyMessageDelayed(1, 50);

            // 更新底部总价格信息
            if (goodsAdapter.checkedGoodsIds.size() > 0) {
                bottomBar.setVisibility(View.VISIBLE);
                BigDecimal price = BigDecimal.ZERO;
                // The price sum walks collectList, the unfiltered page, so a checked row hidden by
                // the filter still adds its price; the count shown is the size of the checked-id
                // list.
                for (MyCollectListBean listBean : collectList) {
                    if (goodsAdapter.checkedGoodsIds.contains(listBean.getGoods_id())) {
                        price = price.add(BigDecimal.valueOf(Double.parseDouble(listBean.getShow_price())));
                    }
                }

                countText.setText("共" + goodsAdapter.checkedGoodsIds.size() + "件,");
                totalPriceText.setText("￥" + price.toPlainString() + "元");
            } else {
                bottomBar.setVisibility(View.GONE);
            }
            // Called again once the bar's visibility is final; the earlier call ran before the bar
            // was updated.
            updateListMargin();
        }
    }

    @Override
    public void onFailure(ResponseBean res) {
        // Closes the dialog opened by onCreate or deleteCollect before reporting the failure.
        LoadingDialog.dismissLoadingDialog();
        Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
        // Ends the pull layout's refresh or load with 1, its failure state; 0 is passed on success.
        pullLayout.finishLoading(PullableLayout.FAIL);
        super.onFailure(res);
    }

    @Override
    public void onResult(ResponseBean result) {
        super.onResult(result);
        LoadingDialog.dismissLoadingDialog();
        // First-page answers follow onResume, deletions and returning screens; after showing the
        // list, the select-all box is checked when the adapter list is not empty and every row of
        // collectList is checked.
        if (TextUtils.equals(result.flagId, "getGoodsToCollectListfirst")) {
            showCollectList(result);
            if (goodsAdapter.items.size() != 0
                    && goodsAdapter.checkedGoodsIds.size() == collectList.size()) {
                suppressChecked = true;
                selectAllCheck.setChecked(true);
            }
        } else if (TextUtils.equals(result.flagId, "getGoodsToCollectList")) {
            // Refresh answer: the pull gesture is ended with success, then the list is rebuilt as
            // in a first load but without touching the select-all box.
            pullLayout.finishLoading(PullableLayout.SUCCEED);
            showCollectList(result);

        } else if (TextUtils.equals(result.flagId, "getGoodsToCollectListMore")) {
            // Load-more answer: the new page is appended in place to the adapter's current rows,
            // the merged rows are regrouped, and collectList is emptied and refilled with that
            // regrouped list. Rows dropped by the filter on earlier loads are not in the adapter
            // list, so they do not come back here.
            pullLayout.finishLoading(PullableLayout.SUCCEED);
            response = (ResponsBean) result.data;
            collectList = response.getLists();
            List<MyCollectListBean> combined = goodsAdapter.items;
            combined.addAll(collectList);
            List<MyCollectListBean> collect = this.groupByAddTime(combined);
            // collectList is the same list object as the response rows just appended, so it is
            // cleared only after groupByAddTime has copied them into collect.
            collectList.clear();
            collectList.addAll(collect);

            String goodsIds = "";
            List<MyCollectListBean> addList = new ArrayList<MyCollectListBean>();
            // Same filter rules as showCollectList, applied to the merged and regrouped rows, so
            // addList keeps the age-group order.
            for (MyCollectListBean collectListBean : collectList) {
                if (categoryFilter == null && styleFilter == null) {
                    goodsIds += collectListBean.getGoods_id() + ",";
                    addList.add(collectListBean);
                } else if (categoryFilter != null && styleFilter != null) {
                    // 同时有风格和分类过滤
                    if (categoryFilter.getGoodsIds().size() == 0 || styleFilter.getGoodsIds().size() == 0) {
                        // 只有风格或分类有过滤结果
                        if (categoryFilter.getGoodsIds().size() == 0) {
                            // 只按风格过滤
                            if (styleFilter.getGoodsIds().size() == 0 || styleFilter.getGoodsIds().contains(collectListBean.getGoods_id())) {
                                goodsIds += collectListBean.getGoods_id() + ",";
                                addList.add(collectListBean);
                            }
                        } else {
                            // 只按分类过滤
                            if (categoryFilter.getGoodsIds().contains(collectListBean.getGoods_id())) {
                                goodsIds += collectListBean.getGoods_id() + ",";
                                addList.add(collectListBean);
                            }
                        }
                    } else if (categoryFilter.getGoodsIds().contains(collectListBean.getGoods_id())
                            && styleFilter.getGoodsIds().contains(collectListBean.getGoods_id())) {
                        // 风格和分类以均有过滤结果
                        goodsIds += collectListBean.getGoods_id() + ",";
                        addList.add(collectListBean);
                    }
                } else {
                    // 只有风格或分类中的一个过滤条件

                    if (categoryFilter != null) {
                        // 有分类过滤

                        if (categoryFilter.getGoodsIds().size() == 0) {
                            // 没有分类过滤结果，不过滤
                            goodsIds += collectListBean.getGoods_id() + ",";
                            addList.add(collectListBean);
                        } else {
                            // 有分类过滤结果
                            if (categoryFilter.getGoodsIds().contains(collectListBean.getGoods_id())) {
                                goodsIds += collectListBean.getGoods_id() + ",";
                                addList.add(collectListBean);
                            }
                        }
                    } else if (styleFilter != null) {
                        // 有风格过滤
                        if (styleFilter.getGoodsIds().size() == 0) {
                            // 没有风格过滤结果，不过滤
                            goodsIds += collectListBean.getGoods_id() + ",";
                            addList.add(collectListBean);
                        } else {
                            // 有风格过滤结果
                            if (styleFilter.getGoodsIds().contains(collectListBean.getGoods_id())) {
                                goodsIds += collectListBean.getGoods_id() + ",";
                                addList.add(collectListBean);
                            }
                        }
                    }
                }
            }
            goodsAdapter.items = addList;
            // Checked state is rebuilt from LocalDataStore: an id counts as checked only if it is
            // stored for collectorId and also present in collectList.
            List<String> setstate = new ArrayList<>();
            for (MyCollectListBean myCollectListBean : collectList) {
                List<String> local = LocalDataStore.getInstance().getCollects(collectorId);
                if (local.contains(myCollectListBean.getGoods_id())) {
                    setstate.add(myCollectListBean.getGoods_id());
                }
            }

            goodsAdapter.checkedGoodsIds = setstate;

            goodsAdapter.notifyDataSetChanged();
            pullLayout.finishLoading(PullableLayout.SUCCEED);

            // The box is checked when the adapter list is not empty and every merged row is
            // checked; any other case unchecks it with suppressUnchecked set, so the stored ids
            // stay.
            if (goodsAdapter.items.size() != 0 && goodsAdapter.checkedGoodsIds.size() == collectList.size()) {
                suppressChecked = true;
                selectAllCheck.setChecked(true);
            } else {
                suppressUnchecked = true;
                selectAllCheck.setChecked(false);
            }
            // Rule request for the ids kept after filtering; its answer refills the dropdowns and
            // row details.
            if (goodsIds.length() > 0) {
                goodsIds = goodsIds.substring(0, goodsIds.length() - 1);
                // 加载商品分类和风格列表
                collectRequest.queryGoodsRule(collectorId, goodsIds, "updateGoodsList", this);
            }
            // 更新底部总价格信息
            if (goodsAdapter.checkedGoodsIds.size() > 0) {
                // Bottom bar total: the same BigDecimal sum as the first load, over every merged
                // row whose id is checked.
                if (bottomBar.getVisibility() == View.GONE) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
                BigDecimal price = BigDecimal.ZERO;
                for (MyCollectListBean listBean : collectList) {
                    if (goodsAdapter.checkedGoodsIds.contains(listBean.getGoods_id())) {
                        price = price.add(BigDecimal.valueOf(Double.parseDouble(listBean.getShow_price())));
                    }
                }

                countText.setText("共" + goodsAdapter.checkedGoodsIds.size() + "件,");
                totalPriceText.setText("￥" + price.toPlainString() + "元");
            } else {
                bottomBar.setVisibility(View.GONE);
            }
            updateListMargin();
        } else if (TextUtils.equals(result.flagId, "updateGoodsList")) {
            // Goods-rule answer. filterMode picks which dropdowns are refilled: 0 refills both, 1
            // only the styles, and any other value only the categories.
            UpdataGoodsResBean resBean = (UpdataGoodsResBean) result.data;
            // 只在全部分类时更新分类和风格
            if(filterMode == 0){
                // 更新列表

                if (resBean.getCatrallList().size() > 0) {
                    List<MyRowsBean> cateList = resBean.getCatrallList();
                    // The tab text shows the first row's number, and the list height follows the
                    // row count: more than 8 rows get a fixed 344 dp with an inside-overlay
                    // scrollbar, fewer get 43 dp per row, so 5 rows make 215 dp.
                    categoryAdapter.dataList = cateList;
                    categoryAdapter.notifyDataSetChanged();

                    if (cateList.size() > 0) {
                        categoryTabText.setText("全部分类(" + cateList.get(0).getNumber() + ")");
                    }
                    // 根据列表的长度更改高度
                    if (cateList.size() > 8) {
                        categoryListView.getLayoutParams().height = DisplayUtils.dpToPx(appContext, 344);
                        categoryListView.setVerticalScrollBarEnabled(true);
                        categoryListView.setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);
                    } else {
                        ViewGroup.LayoutParams params = categoryListView.getLayoutParams();
                        int height = DisplayUtils.dpToPx(appContext, 43);
                        params.height = height * cateList.size();
                        categoryListView.setVerticalScrollBarEnabled(false);
                    }
                }

                // The style list follows the same text and height rules as the category list
                // above.
                if (resBean.getAllListStyle().size() > 0) {
                    List<MyRowsBean> styleList = resBean.getAllListStyle();
                    styleAdapter.dataList = styleList;
                    styleAdapter.notifyDataSetChanged();

                    // 更新风格按钮的文本
                    if (styleList.size() > 0) {
                        styleTabText.setText("全部风格(" + styleList.get(0).getNumber() + ")");
                    }
                    // 根据列表的长度更改高度
                    if (styleList.size() > 8) {
                        styleListView.getLayoutParams().height = DisplayUtils.dpToPx(appContext, 344);
                        styleListView.setVerticalScrollBarEnabled(true);
                        styleListView.setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);
                    } else {
                        ViewGroup.LayoutParams params = styleListView.getLayoutParams();
                        int height = DisplayUtils.dpToPx(appContext, 43);
                        params.height = height * styleList.size();
                        styleListView.setVerticalScrollBarEnabled(false);
                    }
                }
            } else if(filterMode == 1){
                // filterMode 1: only the style dropdown and its tab text are refreshed.
                if (resBean.getAllListStyle().size() > 0) {
                    List<MyRowsBean> styleList = resBean.getAllListStyle();
                    styleAdapter.dataList = styleList;
                    styleAdapter.notifyDataSetChanged();

                    // 更新风格按钮的文本
                    if (styleList.size() > 0) {
                        styleTabText.setText("全部风格(" + styleList.get(0).getNumber() + ")");
                    }
                    // 根据列表的长度更改高度
                    if (styleList.size() > 8) {
                        styleListView.getLayoutParams().height = DisplayUtils.dpToPx(appContext, 344);
                        styleListView.setVerticalScrollBarEnabled(true);
                        styleListView.setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);
                    } else {
                        ViewGroup.LayoutParams params = styleListView.getLayoutParams();
                        int height = DisplayUtils.dpToPx(appContext, 43);
                        params.height = height * styleList.size();
                        styleListView.setVerticalScrollBarEnabled(false);
                    }
                }
            } else {
                // Any other filterMode: only the category dropdown and its tab text are refreshed.
                if (resBean.getCatrallList().size() > 0) {
                    List<MyRowsBean> cateList = resBean.getCatrallList();
                    categoryAdapter.dataList = cateList;
                    categoryAdapter.notifyDataSetChanged();

                    if (cateList.size() > 0) {
                        categoryTabText.setText("全部分类(" + cateList.get(0).getNumber() + ")");
                    }
                    // 根据列表的长度更改高度
                    if (cateList.size() > 8) {
                        categoryListView.getLayoutParams().height = DisplayUtils.dpToPx(appContext, 344);
                        categoryListView.setVerticalScrollBarEnabled(true);
                        categoryListView.setScrollBarStyle(ListView.SCROLLBARS_INSIDE_OVERLAY);
                    } else {
                        ViewGroup.LayoutParams params = categoryListView.getLayoutParams();
                        int height = DisplayUtils.dpToPx(appContext, 43);
                        params.height = height * cateList.size();
                        categoryListView.setVerticalScrollBarEnabled(false);
                    }
                }

            }
            //更新商品销量、品牌、风格
            List<UpdataGoodsBean.RowsBean> updataListrows = resBean.getListrows();
            // Copies sold count, brand and style name onto each adapter row whose goods_id equals
            // a rule row's goodsId; with n rows and m rule rows this is n times m comparisons, and
            // a later matching rule row overwrites an earlier one.
            if (updataListrows.size() > 0) {
                for (MyCollectListBean collectLists : goodsAdapter.items) {

                    for (UpdataGoodsBean.RowsBean goodsListrows : updataListrows) {

                        if (collectLists.getGoods_id().equals(goodsListrows.getGoodsId())) {
                            collectLists.setTotalSoldCount(goodsListrows.getTotalSoldCount());
                            collectLists.setBrand_name(goodsListrows.getBrandName());
                            collectLists.setStyle_name(goodsListrows.getStyleName());
                        }
                    }
                }

            }
            // Redraws the rows even when no rule rows came back.
            goodsAdapter.notifyDataSetChanged();


        } else if (TextUtils.equals(result.flagId, "delete")) {
            // Delete answer; only an error value of "0" removes currentGoods from the shown rows.
            MessageBean messageBean = (MessageBean) result.data;
            if (messageBean.getError().equals("0")) {
                goodsAdapter.items.remove(currentGoods);
                goodsAdapter.notifyDataSetChanged();
            }
            Toast.makeText(appContext, "删除成功", Toast.LENGTH_SHORT).show();
            // When no shown row is left, filterMode and both filters are reset so the reload shows
            // the whole collection; otherwise the picked style row, or the category row if no
            // style is picked, drops by one and its tab is retitled, so a style row at 4 becomes
            // 3.
            if (goodsAdapter.items.size() == 0) {
                filterMode = 0;
                categoryFilter = null;
                styleFilter = null;
            } else {
                if (styleFilter != null) {
                    styleFilter.setNumber(styleFilter.getNumber() - 1);
                    styleAdapter.notifyDataSetChanged();
                    styleTabText.setText(styleFilter.getCatName()
                            + "(" + styleFilter.getNumber() + ")");
                } else if (categoryFilter != null) {
                    categoryFilter.setNumber(categoryFilter.getNumber() - 1);
                    categoryAdapter.notifyDataSetChanged();
                    categoryTabText.setText(categoryFilter.getCatName()
                            + "(" + categoryFilter.getNumber() + ")");
                }
            }

            // Page 1 is reloaded with the first-load flag, so the list and select-all box are
            // rebuilt from the server.
            pageIndex = 1;
            collectRequest.loadCollectList(collectorId, pageIndex, pageSize, "getGoodsToCollectListfirst", this);
        }
    }

    /**
     * Routes clicks by view id: menu and share actions act on currentGoods, the two tabs and the
     * mask open and close the dropdowns, back finishes, and the scan button starts the QR scanner.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.designers_recommend:
                dismissMenuPopup();
                Intent recommendIntent = new Intent(this, ArchitectRecommendActivity.class);
                recommendIntent.putExtra("holdmyCollectListBean", currentGoods);
                startActivity(recommendIntent);
                break;
            case R.id.share:
                dismissMenuPopup();
                // The share popup is built afresh on each tap and kept in sharePopup so the share
                // buttons and cancel can dismiss it.
                sharePopup = PopupHelper.createSharePopup(this, this);
                sharePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.del_collect:
                deleteMode = true;
                delCollectLayout.setVisibility(View.VISIBLE);
                addCollectLayout.setVisibility(View.GONE);
                break;
            case R.id.add_collect:
                deleteMode = false;
                addCollectLayout.setVisibility(View.VISIBLE);
                delCollectLayout.setVisibility(View.GONE);
                break;
            case R.id.buttom_btn_lin:
                dismissMenuPopup();
                // Deletes only if deleteMode was set by an earlier del_collect click.
                deleteCollect();
                break;
            case R.id.app_icon1:
                dismissSharePopup();
                // Hands the goods id and a share type to the in-app share screen.
                Intent shareIntent = new Intent(appContext, ShareMllServiceActivity.class);
                shareIntent.putExtra("gid", currentGoods.getGoods_id());
                shareIntent.putExtra("type", "goods_info_share");
                startActivity(shareIntent);
                break;
            case R.id.app_icon2:
                dismissSharePopup();
                // The share link is the site base string minus its last character followed by
                // goods_link; the 576x382 thumbnail is used when it is non-null and non-empty,
                // else goods_thumb.
                if (currentGoods.getGoods_thumb_576_382() != null &&
                        !"".equals(currentGoods.getGoods_thumb_576_382())) {
                    shareHelper.shareGoods("示例商城", currentGoods.getGoods_name(),
                            "http://www.shop.example/".
                                    substring(0, "http://www.shop.example/".length() - 1) +
                                    currentGoods.getGoods_link(),
                            currentGoods.getGoods_thumb_576_382(), appContext);
                } else {
                    shareHelper.shareGoods("示例商城", currentGoods.getGoods_name(),
                            "http://www.shop.example/".
                                    substring(0, "http://www.shop.example/".length() - 1) +
                                    currentGoods.getGoods_link(), currentGoods.getGoods_thumb(),
                            appContext);
                }
                break;
            case R.id.app_icon3:
                dismissSharePopup();
                // Same link and thumbnail choice as above, sent through shareGoodsImage.
                if (currentGoods.getGoods_thumb_576_382() != null &&
                        !"".equals(currentGoods.getGoods_thumb_576_382())) {
                    shareHelper.shareGoodsImage("示例商城", currentGoods.getGoods_name(),
                            "http://www.shop.example/".
                                    substring(0, "http://www.shop.example/".length() - 1) +
                                    currentGoods.getGoods_link(),
                            currentGoods.getGoods_thumb_576_382(), appContext);
                } else {
                    shareHelper.shareGoodsImage("示例商城", currentGoods.getGoods_name(),
                            "http://www.shop.example/".
                                    substring(0, "http://www.shop.example/".length() - 1) +
                                    currentGoods.getGoods_link(), currentGoods.getGoods_thumb(),
                            appContext);
                }
                break;
            case R.id.app_icon4:
                dismissSharePopup();

                // Same link and thumbnail rules, passed to shareGoodsDirectly.
                String goodLink = "http://www.shop.example/".
                        substring(0, "http://www.shop.example/".length() - 1)
                        + currentGoods.getGoods_link();
                String thumb;
                if (currentGoods.getGoods_thumb_576_382() != null &&
                        !"".equals(currentGoods.getGoods_thumb_576_382())) {
                    thumb = currentGoods.getGoods_thumb_576_382();
                } else {
                    thumb = currentGoods.getGoods_thumb();
                }
                String title = currentGoods.getGoods_name();
                shareHelper.shareGoodsDirectly("示例商城", title, goodLink, thumb);

                break;
            case R.id.cancle_popview:
                // Cancelling the share popup brings the bottom bar back when rows are still
                // checked.
                if (goodsAdapter.checkedGoodsIds.size() > 0) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
                dismissSharePopup();
                break;

            case R.id.iv_back_gray:
                finish();
                break;
            // Tapping a tab while the other tab's list is open only closes that list, with
            // styleTabSelected already moved so the highlight goes to the tapped tab; otherwise it
            // opens or closes the tapped tab's own list.
            case R.id.composite_table_id:
                styleTabSelected = false;
                if (styleListView.getVisibility() == View.VISIBLE) {
                    toggleDropdown(styleListView);
                } else {

                    toggleDropdown(categoryListView);
                }
                break;
            case R.id.filtrate_table_id:
                styleTabSelected = true;
                if (categoryListView.getVisibility() == View.VISIBLE) {
                    toggleDropdown(categoryListView);
                } else {

                    toggleDropdown(styleListView);
                }
                break;
            case R.id.mask_view:

                // A tap on the dimmed mask closes whichever dropdown is open.
                toggleDropdown((ListView) null);
                break;
            case R.id.iv_info_search:
                // 打开二维码扫描
                Intent intent = new Intent(MyCollectActivity.this, CaptureActivity.class);
                // Request code 3 marks a scan; onActivityResult passes its result string to
                // QrCodeResultHandler.
                startActivityForResult(intent, 3);
                break;
            default:

                break;
        }
    }

    /**
     * Back finishes the screen without calling the superclass.
     */
    @Override
    public void onBackPressed() {
        // 退出当前页面
        finish();
    }


    private void dismissMenuPopup() {
        if (menuPopup != null) {
            menuPopup.dismiss();
            menuPopup = null;
        }
    }

    private void dismissSharePopup() {
        if (sharePopup != null) {
            sharePopup.dismiss();
            sharePopup = null;
        }
    }


    /**
     * A first back press, with repeat count 0, runs deleteCollect if the menu popup is showing and
     * otherwise finishes; either way the key is consumed. Repeats and other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 重写返回键的事件
            if (menuPopup != null && menuPopup.isShowing()) {
                deleteCollect();
            } else {
                // 关闭当前页面
                finish();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Sends a delete for currentGoods when deleteMode is on; the request carries the row's rec_id,
     * not its goods_id, and the answer returns to onResult under the delete flag, where the
     * loading dialog is closed.
     */
    private void deleteCollect() {
        if (deleteMode == true) {
            // 等待dialog
            showLoading("正在删除收藏…");
            LoadingDialog.showLoadingDialog(this, "", true);
            String goodsId = currentGoods.getRec_id();
            collectRequest.removeCollect(collectorId, goodsId, "delete", this);
        }

    }

    /**
     * Opens the given list if hidden or closes it if shown, sliding it and showing or hiding the
     * mask; with null it closes the category list if visible, else the style list. While a list is
     * open the other tab is made unclickable. The arrow of the tab chosen by styleTabSelected
     * turns from 0 to 180 degrees on open and from 180 to 360 on close, and that tab is
     * highlighted while the other is greyed.
     */
    public void toggleDropdown(ListView listView) {
        RotateAnimation arrowAnim = null;
        if (listView != null) {
            // ListView存在
            if (listView.getVisibility() == View.VISIBLE) {
                // ListView正显示
                listView.startAnimation(hideUpAnim);
                listView.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                // Unlocks the tab that opening a list made unclickable, picked by the current
                // styleTabSelected value.
                if (styleTabSelected) {
                    findViewById(R.id.composite_table_id).setClickable(true);
                } else {
                    findViewById(R.id.filtrate_table_id).setClickable(true);
                }
                // 从箭头向上变为箭头向下
                arrowAnim = new RotateAnimation(180f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                // ListView正隐藏
                listView.startAnimation(showDownAnim);
                listView.setVisibility(View.VISIBLE);
                maskView.setVisibility(View.VISIBLE);
                if (styleTabSelected) {
                    findViewById(R.id.composite_table_id).setClickable(false);
                } else {
                    findViewById(R.id.filtrate_table_id).setClickable(false);
                }
                // 从箭头向下变为箭头向上
                arrowAnim = new RotateAnimation(0f, 180f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

            }
        } else {
            // 未指定listview时收起正显示的一个
            if (categoryListView.getVisibility() == View.VISIBLE) {
                categoryListView.startAnimation(hideUpAnim);
                categoryListView.setVisibility(View.GONE);
            } else {
                styleListView.startAnimation(hideUpAnim);
                styleListView.setVisibility(View.GONE);
            }
            maskView.setVisibility(View.GONE);
            arrowAnim = new RotateAnimation(180f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        arrowAnim.setDuration(200);
        // fillAfter keeps the arrow at its end angle after the 200 ms turn, since the drawable
        // itself is not rotated.
        arrowAnim.setFillAfter(true);
        // Only the selected tab's arrow is animated; the other tab gets the grey arrow drawable
        // with no animation.
        if (styleTabSelected) {
            // 分类选项卡文字变灰
            findViewById(R.id.collect_category_v).setVisibility(View.INVISIBLE);
            categoryTabText.setTextColor(getResources().getColor(R.color.collect_gray));
            categoryArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow_grey));
            // 风格选项卡文字高亮
            findViewById(R.id.collect_style_v).setVisibility(View.VISIBLE);
            styleArrow.startAnimation(arrowAnim);
            styleTabText.setTextColor(getResources().getColor(R.color.btn_bg));
            styleArrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_down_arrow));
        } else {
            findViewById(R.id.collect_style_v).setVisibility(View.INVISIBLE);
            styleTabText.setTextColor(getResources().getColor(R.color.collect_gray));
            styleArrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow_grey));
            // 分类选项卡文字高亮
            categoryArrow.startAnimation(arrowAnim);
            findViewById(R.id.collect_category_v).setVisibility(View.VISIBLE);
            categoryTabText.setTextColor(getResources().getColor(R.color.btn_bg));
            categoryArrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_down_arrow));
        }
    }


    /**
     * Request 3 with RESULT_OK is a QR scan whose result extra goes to QrCodeResultHandler, with
     * no reload. Request 291 with result 801 follows a delete on another screen, 292 sends a
     * refresh broadcast, and these and any other return reload page 1. The platform calls onResume
     * after this callback, and onResume also requests the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            //如果是来自二维码的扫描结果
            String result = data.getStringExtra("result");
            // This local named handler hides the Handler field only inside this branch.
            QrCodeResultHandler handler = new QrCodeResultHandler(this);
            handler.handleQrCode(result);
        } else if (requestCode == 291 && resultCode == 801) {
            //删除之后
            if (goodsAdapter.items.size() == 1) {
                // The row removed elsewhere was the last one shown, so filterMode and both filters
                // reset and the reload shows the full collection.
                filterMode = 0;
                categoryFilter = null;
                styleFilter = null;
            } else {
                // Otherwise the picked style row, or else the category row, loses one from its
                // count, as in the delete branch of onResult.
                if (styleFilter != null) {
                    styleFilter.setNumber(styleFilter.getNumber() - 1);
                    styleAdapter.notifyDataSetChanged();
                    styleTabText.setText(styleFilter.getCatName()
                            + "(" + styleFilter.getNumber() + ")");
                } else if (categoryFilter != null) {
                    categoryFilter.setNumber(categoryFilter.getNumber() - 1);
                    categoryAdapter.notifyDataSetChanged();
                    categoryTabText.setText(categoryFilter.getCatName()
                            + "(" + categoryFilter.getNumber() + ")");
                }
            }
            pageIndex = 1;
            collectRequest.loadCollectList(collectorId, pageIndex, pageSize, "getGoodsToCollectListfirst", this);
        } else if (requestCode == 292) {
            // The broadcast action is the two string parts joined with no separator.
            this.sendBroadcast(new Intent("com.rallelin.mllsalesassistant"
                    + "com.mll.ui.mllusercenter.fragment.refresh"));

            pageIndex = 1;
            collectRequest.loadCollectList(collectorId, pageIndex, pageSize, "getGoodsToCollectListfirst", this);
        } else {
            pageIndex = 1;
            collectRequest.loadCollectList(collectorId, pageIndex, pageSize, "getGoodsToCollectListfirst", this);
        }

    }

    /**
     * Gives the list a 60 dp bottom margin while the bar is visible and none otherwise; the cast
     * needs the list's layout params to be RelativeLayout.LayoutParams, and requestLayout makes
     * the new margin take effect.
     */
    final void updateListMargin() {
        if (bottomBar.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) goodsRecycler.getLayoutParams())
                    .setMargins(0, 0, 0, DisplayUtils.dpToPx(appContext, 60));
        } else {
            ((RelativeLayout.LayoutParams) goodsRecycler.getLayoutParams())
                    .setMargins(0, 0, 0, 0);
        }
        goodsRecycler.requestLayout();
    }

    /**
     * Reports the resume to the analytics agent, paired with onPause, and requests the current
     * page with the first-load flag each time the screen comes back, which is also how the first
     * list arrives after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        collectRequest.loadCollectList(collectorId, pageIndex, pageSize, "getGoodsToCollectListfirst", this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the analytics call in onResume.
        MobclickAgent.onPause(this);
    }
}

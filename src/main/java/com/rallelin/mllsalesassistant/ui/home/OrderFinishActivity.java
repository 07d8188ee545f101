/*
 * Lists the order records of one task for the logged-in user. h() takes the user and the
 * TaskProvider from application attributes and the task from the intent's "modle" extra. It then
 * shows a loading dialog and asks the provider for the task records, handing over an
 * OrderListCallback built with this activity. f() builds the title bar and binds a
 * CustomerOrderAdapter over the orders list to the list view.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.CustomerOrderAdapter;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerOrderInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.TaskProvider;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskComprehensiveModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

public class OrderFinishActivity extends NewBaseActivity {

    TaskProvider taskProvider;
    @BindView(id = R.id.listView)
    private ListView orderList;
    CustomerOrderAdapter orderAdapter;
    /**
     * Created at declaration so the adapter receives a non-null list.
     */
    List<CustomerOrderInfoModle> orders = new ArrayList<CustomerOrderInfoModle>();
    TitleBar titleBarHelper;
    @BindView(id = R.id.title_view)
    View titleView;
    @BindView(id = R.id.no_data)
    LinearLayout emptyView;

    @Override
    public void d() {
        setContentView(R.layout.order_finished_activity);

    }


    @Override
    public void h() {
        super.h();
        UserModle userInfo = (UserModle) MllApplication.getInstance().getAttribute("LOGIN_USER");
        TaskComprehensiveModle modle = (TaskComprehensiveModle) getIntent().getExtras().getSerializable("modle");
        taskProvider = (TaskProvider) MllApplication.getInstance().getAttribute("TaskProvider");

        // Shown before the load starts so it covers the whole request.
        LoadingDialog.showLoadingDialog(context, "正在加载", true);
        taskProvider.loadTaskRecords(userInfo, modle, new OrderListCallback(this));


    }

    @Override
    public void f() {
        super.f();
        titleBarHelper = new TitleBar(context, titleView).setBackIcon(R.drawable.top_left_arrow, null).setTitle("订单完成", getResources().getColor(R.color.black)).setBackgroundColor(getResources().getColor(R.color.white));

        // The adapter gets this activity as context and the activity's own orders list.
        orderAdapter = new CustomerOrderAdapter(this, orders);
        orderList.setAdapter(orderAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session started in onResume.
        MobclickAgent.onPause(this);
    }


}

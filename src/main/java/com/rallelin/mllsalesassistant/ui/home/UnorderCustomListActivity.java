/*
 * Lists the customers belonging to one task node. h() reads the node from the "modle" extra and
 * takes its name as the screen title. It then shows a loading dialog and calls loadCustomerTasks
 * with the node's value and an UnorderCustomCallback built with this activity. f() sets the title
 * bar, attaches CustomerListAdapter, which renders the customers list, and routes item clicks to
 * UnorderCustomItemClickListener. buildSampleRows fills mockRows with placeholder rows and is
 * separate from the customers list that the adapter reads.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSurveyModle;
import com.rallelin.mllsalesassistant.contentprovider.task.TaskProvider;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.kjframe.ui.BindView;

public class UnorderCustomListActivity extends NewBaseActivity {

    /**
     * Default title. h() replaces it with the node's name, and the title bar shows whichever value
     * title holds when f() runs.
     */
    String title = "未下单";
    @BindView(id = R.id.unorder_list)
    private ListView customList;
    @BindView(id = R.id.cus_list)
    private View titleView;
    private List<Map<String, Object>> mockRows = new ArrayList<Map<String, Object>>();
    List<CustomerSurveyModle> customers = new ArrayList<CustomerSurveyModle>();
    /**
     * Reads customers directly, so it shows whatever that list holds each time the list view asks
     * for rows.
     */
    CustomerListAdapter adapter = new CustomerListAdapter();

    @BindView(id = R.id.no_data)
    LinearLayout emptyView;

    @Override
    public void d() {
        setContentView(R.layout.unorder_cus_list);
    }

    @Override
    public void f() {
        super.f();


        ////titlebar
        new TitleBar(context, titleView).setBackIcon(R.drawable.mll_back, null).setTitle(title, getResources().getColor(R.color.black)).setBackgroundColor(getResources().getColor(R.color.white));

        customList.setAdapter(adapter);
        customList.setOnItemClickListener(new UnorderCustomItemClickListener(this));

    }

    @Override
    public void h() {
        super.h();

        TaskNodeInfoModle modle = (TaskNodeInfoModle) getIntent().getExtras().getSerializable("modle");
        TaskProvider taskProvider = (TaskProvider) MllApplication.getInstance().getAttribute("TaskProvider");
        UserModle userInfo = (UserModle) MllApplication.getInstance().getAttribute("LOGIN_USER");
        String type = modle.getValue();
        // The request code comes from the separate "type" string extra, while the local type holds
        // the node's value.
        String code = getIntent().getExtras().getString("type");


        title = modle.getName();


        // A node with no value is sent as an empty string.
        if (type == null) {
            type = "";
        }
        LoadingDialog.showLoadingDialog(context, "正在加载", true);

        taskProvider.loadCustomerTasks(userInfo, code, type, new UnorderCustomCallback(this));

    }

    /**
     * The same HashMap is put ten times, so every row shares one map, and each call appends ten
     * more references to mockRows.
     */
    private List<Map<String, Object>> buildSampleRows() {
        Map<String, Object> map = new HashMap<String, Object>();

        for (int i = 0; i < 10; i++) {
            map.put("img", R.drawable.yuandian);
            map.put("name", "周杰伦");
            map.put("time", "9-25 10:00");
            mockRows.add(map);
        }
        return mockRows;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    class CustomerListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Object getItem(int position) {
            return customers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids follow list order rather than the customer.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated only when no recycled view is offered. The holder constructor
            // stores itself as the view's tag, which the cast below relies on.
            if (convertView == null) {
                convertView = View.inflate(UnorderCustomListActivity.this, R.layout.unorder_item, null);
                new CustomerViewHolder(convertView);

            }
            CustomerViewHolder holder = (CustomerViewHolder) convertView.getTag();

            CustomerSurveyModle modle = customers.get(position);

            // Falls back to the mobile number when the name is null or empty.
            if (modle.getName() != null && !modle.getName().equals("")) {
                holder.nameText.setText(modle.getName());
            } else {
                holder.nameText.setText(modle.getMobile());
            }

            // Sex code 1 picks the male icon, 2 the female icon, and any other or missing code the
            // undetermined icon.
            if (modle.getSex() != null && modle.getSex().equals("1")) {
                holder.icon.setImageResource(R.drawable.male);
            } else if (modle.getSex() != null && modle.getSex().equals("2")) {
                holder.icon.setImageResource(R.drawable.female);
            } else {
                holder.icon.setImageResource(R.drawable.not_sure);
            }


            holder.timeText.setText(customers.get(position).getCreateDate());

            return convertView;
        }

        class CustomerViewHolder {
            public CustomerViewHolder(View convertView) {
                icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                nameText = (TextView) convertView.findViewById(R.id.tv_name);
                timeText = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(this);
            }

            ImageView icon;
            TextView nameText;
            TextView timeText;
        }

    }


}

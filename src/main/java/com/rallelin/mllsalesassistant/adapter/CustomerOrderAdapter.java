/*
 * Supplies list rows for customers and their orders. Each row shows a name or number, a gender
 * icon, a creation date, a nested list of order entries and drawer buttons for calling, messaging
 * and following up. getView binds one CustomerOrderInfoModle per row and attaches new listeners
 * that keep this adapter and the row holder, so they can reach the activity, the shared
 * OrderHandler and the row's drawer. Message lookups answer through that handler, which opens chat
 * or shows a notice dialog.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerOrderInfoModle;

import java.util.List;
import java.util.Map;

public class CustomerOrderAdapter extends BaseAdapter {

    Activity activity;
    /**
     * Backing list; getCount and getView read it directly, and setCustomers swaps it and redraws.
     */
    List<CustomerOrderInfoModle> customers;
    /**
     * Shared by all rows and created with Handler's default constructor, so it runs messages on
     * the looper of the thread that creates the adapter; MessageLookupCallback posts its results
     * here.
     */
    Handler handler = new OrderHandler(this);
    /**
     * Overwritten on every getView call, so it holds the order entries of the row bound last.
     */
    List<Map<String, String>> orderInfo;

    public CustomerOrderAdapter(Activity activity, List<CustomerOrderInfoModle> customers) {
        this.activity = activity;
        this.customers = customers;
    }

    public void setCustomers(List<CustomerOrderInfoModle> customers) {
        this.customers = customers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches a row's views once per inflated row; it is stored as the row tag, so recycled rows
     * skip the lookups.
     */
    public class CustomerOrderViewHolder {
        LinearLayout rootLayout;
        ListView orderList;
        TextView nameView, timeView;
        ImageView callButton, messageButton, moreButton;
        ImageView genderIcon;
        DrawerLayout drawerLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CustomerOrderInfoModle conversion;
        CustomerOrderViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.orderfinished_item, null);
            holder = new CustomerOrderViewHolder();
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            holder.orderList = (ListView) convertView.findViewById(R.id.order_list);
            holder.drawerLayout = (DrawerLayout) convertView.findViewById(R.id.drawlayout);
            holder.nameView = (TextView) convertView.findViewById(R.id.orderfinish_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.orderfinish_gender);
            holder.callButton = (ImageView) convertView.findViewById(R.id.call);
            holder.messageButton = (ImageView) convertView.findViewById(R.id.message);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.more);
            convertView.setTag(holder);
        } else {
            holder = (CustomerOrderViewHolder) convertView.getTag();
        }

        // A recycled row may still have its drawer open from the customer it showed before.
        // Setting the scrim color to 0 removes the dimming over the content when a drawer opens.
        holder.drawerLayout.closeDrawers();
        holder.drawerLayout.setScrimColor(0);

        conversion = customers.get(position);

        if (conversion.getName() == null || conversion.getName().equals("")) {
            holder.nameView.setText(conversion.getMobile());
        } else {
            holder.nameView.setText(conversion.getName());
        }

        // Only the exact values "男" and "女" choose a gendered icon; null or any other value shows
        // the not_sure image.
        if (conversion.getSex() != null && conversion.getSex().equals("男")) {
            holder.genderIcon.setImageResource(R.drawable.male);
        } else if (conversion.getSex() != null && conversion.getSex().equals("女")) {
            holder.genderIcon.setImageResource(R.drawable.female);
        } else {
            holder.genderIcon.setImageResource(R.drawable.not_sure);
        }

        orderInfo = conversion.getOrderInfo();
        OrderInfoAdapter adapter = new OrderInfoAdapter(activity, orderInfo);
        holder.orderList.setAdapter(adapter);
        // Must follow setAdapter, because the height is computed from the adapter that was just
        // set.
        adjustListViewHeight(holder.orderList);

        holder.timeView.setText(conversion.getCreateDate());

        final String mobile = conversion.getMobile();
        final String name = conversion.getName();

        holder.callButton.setOnClickListener(new CallClickListener(this, mobile, holder, name));
        holder.messageButton.setOnClickListener(new MessageClickListener(this, holder, mobile));
        holder.moreButton.setOnClickListener(new CustomerOrderFollowClickListener(this, holder, mobile));

        return convertView;

    }

    // Sizes the nested list to the full height of its items so it does not scroll on its own
    public void adjustListViewHeight(ListView listview) {

        ListAdapter mAdapter = listview.getAdapter();
        if (mAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = mAdapter.getCount(); i < len; i++) {
            View listItem = mAdapter.getView(i, null, listview);
            // Both specs are 0, which means UNSPECIFIED, so each item takes its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listview.getLayoutParams();
        // Dividers sit only between items: three 50-pixel rows with 2-pixel dividers give 150 + 2
        // × 2 = 154.
        params.height = totalHeight + (listview.getDividerHeight() * (mAdapter.getCount() - 1));
        listview.setLayoutParams(params);
    }

}

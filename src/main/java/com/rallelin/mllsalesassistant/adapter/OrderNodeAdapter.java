/*
 * Shows one row per order node of a task: the order number, prefixed with "订单号：", and the server's
 * check result. The node list is held by reference, so nodes updated elsewhere show after
 * notifyDataSetChanged. Rows are recycled, and an OrderNodeHolder kept as the view's tag saves the
 * lookups.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

import java.util.List;

/**
 * Lists the order numbers of a task (node name) with the check result the server gave for each
 * (node value).
 */
public class OrderNodeAdapter extends BaseAdapter {
    List<TaskNodeInfoModle> nodes;
    Activity activity;

    public OrderNodeAdapter(List<TaskNodeInfoModle> nodes, Activity activity) {
        this.nodes = nodes;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return nodes.size();
    }

    @Override
    public Object getItem(int position) {
        return nodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderNodeHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.order_info_item, null);
            holder = new OrderNodeHolder();
            holder.orderIdView = (TextView) convertView.findViewById(R.id.order_id);
            holder.orderStateView = (TextView) convertView.findViewById(R.id.order_state);
            convertView.setTag(holder);
        } else {
            holder = (OrderNodeHolder) convertView.getTag();
        }
        TaskNodeInfoModle node = nodes.get(position);
        holder.orderIdView.setText("订单号：" + node.getName());
        String value = node.getValue();
        // A node that has not been checked yet has no value; it is shown as an empty field, so a
        // recycled row does not keep the previous order's result.
        holder.orderStateView.setText(value == null ? "" : value);
        return convertView;
    }

    /**
     * Static, so a holder does not keep a reference to the adapter.
     */
    static class OrderNodeHolder {
        TextView orderIdView;
        TextView orderStateView;
    }
}

/*
 * Shows each order map as two lines: the order number with a label, and its order, payment and
 * shipping statuses. Rows are read from orders by position, and getItem and getItemId supply no
 * item.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;

import java.util.List;
import java.util.Map;

public class OrderInfoAdapter extends BaseAdapter {
	Context context;
	List<Map<String, String>> orders;

	public OrderInfoAdapter(Context context, List<Map<String, String>> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderInfoViewHolder item = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_info_item, null);
			item = new OrderInfoViewHolder();
			item.orderIdView = (TextView) convertView.findViewById(R.id.order_id);
			item.orderStateView = (TextView) convertView
					.findViewById(R.id.order_state);
			convertView.setTag(item);
		} else {
			item = (OrderInfoViewHolder) convertView.getTag();
		}
		Map<String, String> map = orders.get(position);
		// A missing key becomes the text "null" through string concatenation.
		String orderId = "订单号：" + map.get("order_sn");
		// Statuses are joined with semicolons. For example, "1", "0" and "2" become "1;0;2".
		String orderState = map.get("order_status") + ";"
				+ map.get("pay_status") + ";" + map.get("shipping_status");

		item.orderIdView.setText(orderId);
		item.orderStateView.setText(orderState);
		return convertView;
	}

	/**
	 * Holds the two text views of one row so a recycled view skips the lookups.
	 */
	public class OrderInfoViewHolder {
		TextView orderIdView;
		TextView orderStateView;
	}
}

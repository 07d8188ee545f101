/*
 * List adapter for task nodes that shows each name followed by its number in brackets. Each row's
 * name view gets a layout weight that rises linearly with the node's number, from the smallest to
 * the largest number in the list. That weight sets both the view's share of the row and how many
 * name characters fit before the name is cut with an ellipsis.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;
import com.rallelin.mllsalesassistant.utils.DisplayUtils;

import java.util.List;

public class UnorderListAdapter extends BaseAdapter {
	List<TaskNodeInfoModle> items;
	Context context;

	public UnorderListAdapter(List<TaskNodeInfoModle> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.unorder_list_item, null);
		}

		TextView reasonName = (TextView) convertView
				.findViewById(R.id.unorder_reason);
		TaskNodeInfoModle model = items.get(position);
		// The weight is recomputed for each row, and each computation scans the whole list for its
		// smallest and largest numbers.
		float nameWeight = getWeight(model);

		int rowWidth = DisplayUtils.getScreenWidth(context)
				- DisplayUtils.dpToPx(context, 30);

		// Worked example: a 1080px screen at 3x density gives 1080 - 90 = 990px; a weight of 0.5
		// gives 495px.
		rowWidth = (int) ((float) rowWidth * nameWeight);

		String numberStr = "" + model.getNumber();
		// Each character is budgeted at 15dp, which is 45px at 3x density.
		int charWidth = DisplayUtils.dpToPx(context, 15);
		// 除去数量文字后这一行能放下的名称字数
		int maxLength = (rowWidth - charWidth * (numberStr.length() + 1) / 2 - charWidth * 2)
				/ charWidth;

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) reasonName
				.getLayoutParams();
		params.weight = nameWeight;
		reasonName.setLayoutParams(params);

		String reasonNameStr = "";

		// Worked example with 495px and number 12: 45 × 3 / 2 = 67, then 495 - 67 - 90 = 338, and
		// 338 / 45 = 7. A name of seven or more characters therefore shows its first six
		// characters, then "...(12)".
		if (model.getName().length() >= maxLength) {
			reasonNameStr = model.getName().substring(0, maxLength - 1)
					+ "...(" + model.getNumber() + ")";
		} else {
			reasonNameStr = model.getName() + "(" + model.getNumber() + ")";
		}

		reasonName.setText(reasonNameStr);

		return convertView;
	}

	/**
	 * The base weight is the space for 6.5 characters of 15dp plus 30dp, taken as a share of the
	 * row width. At 3x density on a 1080px screen that is (292.5 + 90) / 990 ≈ 0.386. It depends
	 * only on the screen and density, not on the list's values.
	 */
	public float calcBaseWeight(List<TaskNodeInfoModle> items) {
		String[] maxNumberStrs = new String[items.size()];

		String maxStr = "" + maxNumber(items);

		float nubmerTextLen = 5 + 0.5f;

		float minWeightTotal = (nubmerTextLen + 1) * DisplayUtils.dpToPx(context, 15)
				+ DisplayUtils.dpToPx(context, 30);

		float totalWidth = DisplayUtils.getScreenWidth(context)
				- DisplayUtils.dpToPx(context, 30);

		return minWeightTotal / totalWidth;
	}

	/**
	 * Returns -1 for a null or empty list; otherwise returns the smallest number in the list.
	 */
	private int minNumber(List<TaskNodeInfoModle> nodes) {
		int min = -1;
		if (nodes != null && nodes.size() > 0) {
			min = nodes.get(0).getNumber();
			for (int i = 0; i < nodes.size(); i++) {
				TaskNodeInfoModle node = nodes.get(i);
				if (min > node.getNumber()) {
					min = node.getNumber();
				}
			}

		}
		return min;
	}

	/**
	 * Returns -1 for a null or empty list; otherwise returns the largest number in the list.
	 */
	private int maxNumber(List<TaskNodeInfoModle> nodes) {
		int max = -1;
		if (nodes != null && nodes.size() > 0) {
			max = nodes.get(0).getNumber();
			for (int i = 0; i < nodes.size(); i++) {
				TaskNodeInfoModle node = nodes.get(i);
				if (max < node.getNumber()) {
					max = node.getNumber();
				}
			}

		}
		return max;
	}

	// 按数量在最小值与最大值之间线性插值出权重
	public float getWeight(TaskNodeInfoModle item) {
		float minWeight = calcBaseWeight(items);
		int min = minNumber(items);
		int max = maxNumber(items);

		// When every number is equal, every row gets the base weight, which also avoids dividing
		// by zero below.
		if (min == max) {
			return minWeight;
		}

		if (item.getNumber() == min) {
			return minWeight;
		} else if (item.getNumber() == max) {
			return 1;
		} else {
			// Worked example: min 2, max 10, number 6 and a base weight of 0.4 give 0.4 + 0.6 ×
			// 0.5 = 0.7.
			return minWeight + (1 - minWeight)
					* ((float) (item.getNumber() - min) / (float) (max - min));
		}
	}
}

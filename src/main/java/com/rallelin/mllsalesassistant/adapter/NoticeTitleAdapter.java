/*
 * Adapts titles, either passed directly or copied from node names, to grid cells. The selection is
 * a single position held in the adapter. It starts at 0, so the first title is checked before any
 * tap. A tap stores the position and re-binds every cell, which moves the check.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of selectable titles. Only the entry at selectedIndex is drawn checked; a tap checks the
 * tapped title and reports it to the callback.
 */
public class NoticeTitleAdapter extends BaseAdapter {
	Context context;
	List<String> titles;
	int selectedIndex = 0;
	List<TaskNodeInfoModle> nodes;
	TextInputCallback callback;

	public NoticeTitleAdapter(Context context, TextInputCallback callback,
			List<TaskNodeInfoModle> nodes) {
		this.context = context;
		this.callback = callback;
		this.nodes = nodes;
		// toNames builds a new list at construction, so later changes to the nodes do not reach
		// the titles.
		titles = toNames(nodes);
	}

	/**
	 * No callback is set here, so a tap on an item only changes the checked title.
	 */
	public NoticeTitleAdapter(List<String> titles, Context context) {
		this.titles = titles;
		this.context = context;
	}

	public NoticeTitleAdapter(List<String> titles, Context context,
			TextInputCallback mCallBack) {
		this.titles = titles;
		this.context = context;
		this.callback = mCallBack;
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemHolder item = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.notice_grid_item, null);
			item = new ItemHolder();
			item.text = (CheckedTextView) convertView.findViewById(R.id.grid_item_text);
			convertView.setTag(item);
		} else {
			item = (ItemHolder) convertView.getTag();
		}
		item.text.setText(titles.get(position));
		// Every cell is reset before the check is applied, since a recycled cell may still be
		// checked from another position.
		item.text.setChecked(false);
		if (selectedIndex == position) {
			item.text.setChecked(true);
		}
		final String title = titles.get(position);
		// The listener sits on the text view and captures this bind's position and title, so it
		// reports the title shown now.
		item.text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				selectedIndex = position;
				notifyDataSetChanged();
				if (callback != null) {
					callback.onInput(title);
				}
			}
		});

		return convertView;
	}

	public static class ItemHolder {
		CheckedTextView text;
	}

	/**
	 * Copies node names in order. An empty node list gives an empty title list.
	 */
	public List<String> toNames(List<TaskNodeInfoModle> nodes) {
		List<String> strs = new ArrayList<String>();
		for (TaskNodeInfoModle node : nodes) {
			strs.add(node.getName());
		}
		return strs;
	}

	public interface TextInputCallback {

		void onInput(String text);
	}

}

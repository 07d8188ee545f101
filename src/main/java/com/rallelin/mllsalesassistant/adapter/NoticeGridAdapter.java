/*
 * Grid adapter for task nodes, drawn as checkable text cells whose checked state comes from each
 * node's isCheck. A cell whose name is too long switches to a wrap-content width so the whole name
 * fits. Cells are recycled through a holder kept in the view tag.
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

import java.util.List;

public class NoticeGridAdapter extends BaseAdapter {
    Context context;
    OnItemSelectListener listener;
    List<TaskNodeInfoModle> items;
    private int selectedIndex = 0;

    /**
     * @param context  上下文对象
     * @param listener 点击回调
     * @param names    数据源
     */
    public NoticeGridAdapter(Context context, OnItemSelectListener listener, List<TaskNodeInfoModle> names) {
        // The list is kept as passed, not copied, so the caller can change node flags and then
        // redraw.
        this.context = context;
        this.listener = listener;
        this.items = names;
    }

    @Override
    public int getCount() {
        // Counts the shared list, so added or removed nodes show up after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_grid_item, null);
            holder = new GridViewHolder();
            holder.textView = (CheckedTextView) convertView.findViewById(R.id.grid_item_text);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        TaskNodeInfoModle model = items.get(position);
        // Names longer than six characters get a WRAP_CONTENT width. A seven-character name widens
        // its cell, while a six-character name keeps the layout's width.
        if (model.getName() != null && model.getName().length() > 6) {
            ViewGroup.LayoutParams params = holder.textView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.textView.setLayoutParams(params);
        }
        holder.textView.setText(model.getName());
        // The checked state is set on every bind, so a recycled cell never shows the previous
        // node's state.
        holder.textView.setChecked(false);
        if (model.isCheck()) {
            holder.textView.setChecked(true);
        } else {
            holder.textView.setChecked(false);
        }
        return convertView;
    }

    /**
     * Holds the one text cell of a grid item, stored as the item's tag.
     */
    public static class GridViewHolder {
        CheckedTextView textView;
    }

    /**
     * grid单选回调
     */
    public interface OnItemSelectListener {
        /**
         * Receives the chosen value as a string.
         */
        void onSelect(String input);
    }
}

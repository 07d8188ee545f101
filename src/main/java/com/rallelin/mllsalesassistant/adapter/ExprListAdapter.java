/*
 * Shows experience halls as rows of a single name, read from the caller's list. The list is held
 * by reference, so changes to it show after notifyDataSetChanged. Each row's TextView is kept as
 * the row's tag, so recycled rows skip the lookup.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.expr.modle.ExprModle;

import java.util.List;

/**
 * 体验馆选择列表：每行显示一个体验馆名称
 */
public class ExprListAdapter extends BaseAdapter {
    List<ExprModle> exprList;
    Context context;

    public ExprListAdapter(List<ExprModle> exprList, Context context) {
        this.exprList = exprList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return exprList.size();
    }

    @Override
    public Object getItem(int position) {
        return exprList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameView;
        if (convertView == null) {
            // With a null parent the layout_* attributes of the row's XML root are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.expr_list_row, null);
            nameView = (TextView) convertView.findViewById(R.id.expr_row_name);
            // The TextView itself is the tag, so a recycled row needs no findViewById.
            convertView.setTag(nameView);
        } else {
            nameView = (TextView) convertView.getTag();
        }
        nameView.setText(exprList.get(position).getExprName());
        return convertView;
    }
}

/*
 * Base for adapters with one row layout. getView inflates a row only when no recycled view is
 * given, then hands the view, its item and its position to convert. convert has to set every part
 * of the row, because a recycled view still shows its earlier content.
 */
package com.rallelin.mllsalesassistant.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 单一布局的列表Adapter：子类在convert中把数据显示到行视图上。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context context;

    /**
     * Public and held by reference, so callers may change or replace it and then call
     * notifyDataSetChanged; a null list counts as empty.
     */
    public List<T> dataList;

    private final int layoutId;

    public CommonAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    public abstract void convert(View view, T item, int position);

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        convert(convertView, getItem(position), position);
        return convertView;
    }
}

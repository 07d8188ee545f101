/*
 * Base for adapters whose rows all share one layout. getView inflates a row only once and stores a
 * ViewHolder built from getViewIds as the row's tag. On every bind it points the shared holder
 * field at that row's holder before calling bindItem. Subclasses therefore reach controls by the
 * index of their id in getViewIds, and holder is meaningful only during bindItem. setData copies
 * the collection, so later changes to the caller's collection do not show.
 */
package com.rallelin.mllsalesassistant.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表Adapter基类：每行用同一个布局，getViewIds给出行内要用的控件；
 * 绑定数据时通过holder按下标取这些控件（holder.getTextView(0)即getViewIds()[0]）。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;

    private final int layoutId;

    private List<T> data = new ArrayList<T>();

    /**
     * 当前正在绑定的行
     */
    protected ViewHolder holder;

    public BaseListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * 行内控件的id
     */
    protected abstract int[] getViewIds();

    /**
     * 把第position行的数据显示到holder的控件上
     */
    protected abstract void bindItem(int position, T item);

    public void setData(Collection<T> data) {
        // null becomes an empty list, so getCount returns 0 instead of failing.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent without attaching keeps the layout params of the row's XML
            // root.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            convertView.setTag(new ViewHolder(convertView, getViewIds()));
        }
        // Reassigned on every call, recycled rows included, so bindItem always sees this row's
        // controls.
        holder = (ViewHolder) convertView.getTag();
        bindItem(position, getItem(position));
        return convertView;
    }

    /**
     * 一行的控件，按getViewIds的顺序保存
     */
    public static class ViewHolder {
        private final View[] views;

        ViewHolder(View itemView, int[] ids) {
            views = new View[ids.length];
            for (int i = 0; i < ids.length; i++) {
                // An id not found in the row leaves a null slot; the typed getters cast without
                // checking, so asking for the wrong type throws ClassCastException.
                views[i] = itemView.findViewById(ids[i]);
            }
        }

        public View getView(int index) {
            return views[index];
        }

        /**
         * Same as getView(index): both return the raw view in that slot.
         */
        public View getLayout(int index) {
            return views[index];
        }

        public TextView getTextView(int index) {
            return (TextView) views[index];
        }

        public ImageView getImageView(int index) {
            return (ImageView) views[index];
        }
    }
}

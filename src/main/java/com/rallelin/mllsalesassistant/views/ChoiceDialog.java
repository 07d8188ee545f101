/*
 * Popup that lists choices from a BaseListAdapter and reports a tapped item to an
 * OnItemSelectListener. The view lookup in initView must happen before setAdapter, which hands the
 * adapter to the list. setData is ignored until an adapter is set. Tapping the shadow area
 * dismisses the popup.
 */
package com.rallelin.mllsalesassistant.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.base.BaseListAdapter;

import java.util.Collection;

public class ChoiceDialog<T> extends BasePopupWindow {

	private ListView listView;
	/**
	 * Package-private so ChoiceItemClickListener can read items from it.
	 */
	BaseListAdapter<T> adapter;

	public ChoiceDialog(Context context) {
		super(LayoutInflater.from(context)
				.inflate(R.layout.custom_choice, null));
	}

	@Override
	public void initData() {
	}

	@Override
	public void initView() {
		listView = (ListView) rootView.findViewById(R.id.choice_college);
	}

	@Override
	public void initListener() {
		// 点击阴影区域取消
		findView(R.id.fl_shadow).setOnClickListener(
				new ChoiceDismissListener(this));
		listView.setOnItemClickListener(new ChoiceItemClickListener(this));
	}

	public  void setAdapter(BaseListAdapter<T> adapter) {
		// A null argument keeps the previous adapter.
		if (adapter != null) {
			this.adapter = adapter;
			listView.setAdapter(adapter);
		}
	}
	
	public void setData(Collection<T> data){
		if (adapter != null) {
			adapter.setData(data);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Read by ChoiceItemClickListener. While it is null, taps do nothing.
	 */
	OnItemSelectListener<T> itemSelectListener;

	public void setOnItemSelectListener(OnItemSelectListener<T> listener) {
		this.itemSelectListener = listener;
	}

	public interface OnItemSelectListener<T> {
		void onItemSelect(int position, T item);
	}
}

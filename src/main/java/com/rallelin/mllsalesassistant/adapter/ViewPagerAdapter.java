/*
 * Pager adapter over a fixed list of views. Each page is the view at its position; it is added to
 * the pager when created, removed when destroyed, and serves as its own page key.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views;
	private Context context;

	public ViewPagerAdapter(Context context, List<View> views) {
		this.context = context;
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Comparing by identity works because instantiateItem returns the view itself as the key.
		return arg0 == arg1;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	/**
	 * Each view is inserted at child index 0; the pager places pages by position, not by child
	 * order.
	 */
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}
}

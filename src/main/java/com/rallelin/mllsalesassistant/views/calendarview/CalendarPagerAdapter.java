/*
 * Pager adapter that cycles a fixed array of views over an effectively endless page count, so page
 * p shows views[p % views.length]. For example, with 3 views, position 4 shows views[1].
 */
package com.rallelin.mllsalesassistant.views.calendarview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class CalendarPagerAdapter<V extends View> extends PagerAdapter {
	public static final String TAG = "CalendarViewAdapter";

	private V[] views;

	public CalendarPagerAdapter(V[] views) {
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int count = ((ViewPager) container).getChildCount();
		// When the pager already holds every view, the view about to be reused is detached first,
		// because a view can have only one parent.
		if (count == views.length) {
			((ViewPager) container).removeView(views[position % views.length]);
		}

		((ViewPager) container).addView(views[position % views.length], 0);
		return views[position % views.length];
	}

	@Override
	public int getCount() {
		// A practically unbounded count lets paging continue in either direction.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == ((View) arg1);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(container);
	}

	public V[] getViews() {
		return views;
	}
}

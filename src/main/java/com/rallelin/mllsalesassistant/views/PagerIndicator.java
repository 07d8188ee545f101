/*
 * Contract for an indicator bound to a ViewPager that also receives that pager's page-change
 * callbacks, and lets a separate page-change listener be set.
 */
package com.rallelin.mllsalesassistant.views;

import android.support.v4.view.ViewPager;

public interface PagerIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void refresh();

}

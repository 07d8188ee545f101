/*
 * Forwards each page selection of the date ViewPager to the activity, first to trackPageChange and
 * then to animateSlide, and ignores scroll progress and scroll-state events.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.support.v4.view.ViewPager;

class DatePageChangeListener implements ViewPager.OnPageChangeListener {
    final ChooseDateActivity activity;

    DatePageChangeListener(ChooseDateActivity chooseDateActivity) {
        this.activity = chooseDateActivity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // do nothing
    }

    @Override
    public void onPageSelected(int page) {
        activity.trackPageChange(page);
        activity.animateSlide(page);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // do nothing
    }
}

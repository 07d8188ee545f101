/*
 * Turns page changes in the calendar popup's ViewPager into month steps on the recycled
 * CalendarCard views, using PopupHelper's static page index, direction and adapter.
 */
package com.rallelin.mllsalesassistant.utils;

import android.support.v4.view.ViewPager;

final class CalendarPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The direction comes from comparing against the previous index. An equal position leaves
        // it at NO_SILDE, so no card moves.
        if (position > PopupHelper.currentPageIndex) {
            PopupHelper.slideDirection = PopupHelper.SlideDirection.RIGHT;
        } else if (position < PopupHelper.currentPageIndex) {
            PopupHelper.slideDirection = PopupHelper.SlideDirection.LEFT;
        }
        PopupHelper.currentPageIndex = position;
        PopupHelper.cards = PopupHelper.cardAdapter.getViews();
        if (PopupHelper.slideDirection == PopupHelper.SlideDirection.RIGHT) {
            // With three cards, moving from page 498 to 499 calls nextMonth on cards[499 % 3],
            // that is cards[1].
            PopupHelper.cards[position % PopupHelper.cards.length].nextMonth();
        } else if (PopupHelper.slideDirection == PopupHelper.SlideDirection.LEFT) {
            PopupHelper.cards[position % PopupHelper.cards.length].prevMonth();
        }
        PopupHelper.slideDirection = PopupHelper.SlideDirection.NO_SILDE;

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}

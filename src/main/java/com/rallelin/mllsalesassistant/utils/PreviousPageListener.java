/*
 * Moves the calendar pager back one page. The resulting page selection makes
 * CalendarPageChangeListener move a card back one month.
 */
package com.rallelin.mllsalesassistant.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PreviousPageListener implements View.OnClickListener {
    private final ViewPager vp_calendar;

    PreviousPageListener(ViewPager vp_calendar) {
        this.vp_calendar = vp_calendar;
    }

    @Override
    public void onClick(View v) {
        int curPosition = vp_calendar.getCurrentItem();
        vp_calendar.setCurrentItem(curPosition - 1);
    }
}

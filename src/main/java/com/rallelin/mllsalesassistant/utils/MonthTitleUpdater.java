/*
 * Shows the month a calendar card switched to in PopupHelper.monthText, the title view of the most
 * recently built calendar popup.
 */
package com.rallelin.mllsalesassistant.utils;

import com.rallelin.mllsalesassistant.views.calendarview.CalendarCard;
import com.rallelin.mllsalesassistant.views.calendarview.CustomDate;

final class MonthTitleUpdater implements CalendarCard.OnMonthChangeListener {
    @Override
    public void onMonthChanged(CustomDate time) {
        PopupHelper.monthText.setText(time.year + "年" + time.month + "月");
    }
}

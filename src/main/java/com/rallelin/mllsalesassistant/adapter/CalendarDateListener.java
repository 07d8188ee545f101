/*
 * Receives a day picked on a CalendarCard for a date field of a CudanListAdapter row. The day is
 * accepted only if it lies between the current time and one month ahead. When accepted, it is
 * shown in the row's text view, stored on the row's node and the picker popup is closed. A day out
 * of range raises an alert built from the node's name and both formatted bounds, and leaves the
 * field, node and popup untouched.
 */
package com.rallelin.mllsalesassistant.adapter;

import com.rallelin.mllsalesassistant.utils.DateUtils;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;
import com.rallelin.mllsalesassistant.views.calendarview.CalendarCard;
import com.rallelin.mllsalesassistant.views.calendarview.CustomDate;

class CalendarDateListener
        implements CalendarCard.CalendarCallback {

    @Override
    public void onDaySelected(CustomDate customdate) {
        String dateText = (new StringBuilder()).append(customdate.getYear()).append("-").append(customdate.getMonth()).append("-").append(customdate.getDay()).toString();
        // The stored value is the displayed text plus a midnight time part; month and day are
        // appended as plain ints, so month 3 and day 7 appear as 3 and 7, not 03 and 07.
        String dateValue = (new StringBuilder()).append(customdate.getYear()).append("-").append(customdate.getMonth()).append("-").append(customdate.getDay()).append(" 00:00:00").toString();
        // Dividing the parsed milliseconds by 1000 puts the choice on the same scale as the
        // currentSeconds() and nextMonthSeconds() values it is compared with.
        long selectTime = DateUtils.parseMillis(dateValue, "yyyy-MM-dd hh:mm:ss") / 1000L;
        long currentTime = DateUtils.currentSeconds();
        String nowDateStr = DateUtils.formatNow("yyyy-MM-dd hh:mm:ss");
        String nextMonthStr = DateUtils.formatNextMonth("yyyy-MM-dd hh:mm:ss");
        long nextMonth = DateUtils.nextMonthSeconds();
        // The two formatted strings serve only the alert text; the check itself uses the numeric
        // bounds, and returning here keeps the popup open for another pick.
        if (selectTime < currentTime || selectTime > nextMonth) {
            String message = (new StringBuilder()).append(dateClick.node.getName()).append("\u4E0D\u80FD\u5C0F\u4E8E").append(nowDateStr).append(",\u4E14\u4E0D\u80FD\u5927\u4E8E").append(nextMonthStr).toString();
            (new AlertDialogBuilder(dateClick.owner.activity)).build().setMessage(message).setNegativeButton("\u786E\u5B9A", new DateErrorOkClick(this)).show();
            return;
        }
        // The visible text leaves out the time part, while the node keeps the full value.
        dateClick.textView.setText(dateText);
        dateClick.node.setValue(dateValue);
        dateClick.owner.pickerPopup.dismiss();
    }

    @Override
    public void onMonthRefreshed(CustomDate customdate) {
    }

    final CudanListAdapter.DateClickListener dateClick;

    CalendarDateListener(CudanListAdapter.DateClickListener dateClick) {
        this.dateClick = dateClick;
    }
}

package com.rallelin.mllsalesassistant.adapter;

import com.rallelin.mllsalesassistant.utils.DateUtils;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;
import com.rallelin.mllsalesassistant.views.calendarview.CalendarCard;
import com.rallelin.mllsalesassistant.views.calendarview.CustomDate;

/**
 * Date picker callback: writes the chosen day into the form item and closes the calendar.
 */
class CalendarDateListener
        implements CalendarCard.CalendarCallback {

    @Override
    public void onDaySelected(CustomDate customdate) {
        // Display form without zero padding, for example 2024-3-5.
        String s = (new StringBuilder()).append(customdate.getYear()).append("-").append(customdate.getMonth()).append("-").append(customdate.getDay()).toString();
        // Stored value is midnight of that day, for example "2024-3-5 00:00:00".
        String dateValue = (new StringBuilder()).append(customdate.getYear()).append("-").append(customdate.getMonth()).append("-").append(customdate.getDay()).append(" 00:00:00").toString();
        // The hh pattern is the 12-hour field, so the "00" hour is read as 12 and is parsed by the
        // utility with that pattern.
        long l = DateUtils.parseMillis(dateValue, "yyyy-MM-dd hh:mm:ss") / 1000L;
        long l1 = DateUtils.currentSeconds();
        String s1 = DateUtils.formatNow("yyyy-MM-dd hh:mm:ss");
        String s2 = DateUtils.formatNextMonth("yyyy-MM-dd hh:mm:ss");
        long l2 = DateUtils.nextMonthSeconds();
        // Allowed range is from now to one month ahead; a day earlier than now, including today at
        // midnight, fails.
        if (l < l1 || l > l2) {
            String s3 = (new StringBuilder()).append(holder.node.getName()).append("\u4E0D\u80FD\u5C0F\u4E8E").append(s1).append(",\u4E14\u4E0D\u80FD\u5927\u4E8E").append(s2).toString();
            (new AlertDialogBuilder(holder.owner.activity)).build().setMessage(s3).setNegativeButton("\u786E\u5B9A", new DateErrorOkClick(this)).show();
            return;
        }
        holder.textView.setText(s);
        holder.node.setValue(dateValue);
        holder.owner.pickerPopup.dismiss();
    }

    @Override
    public void onMonthRefreshed(CustomDate customdate) {
    }

    final CudanListAdapter.DateClickListener holder;

    CalendarDateListener(CudanListAdapter.DateClickListener dateviewholder) {
        holder = dateviewholder;
    }
}

/*
 * Handles a day tapped in a task node's calendar popup. It builds a date-only text for the view
 * and a midnight timestamp for the node's value, then checks the day against the span from now to
 * a month ahead. A day outside that span gets a message dialog; a day inside it updates the view
 * and the node and closes the popup.
 */
package com.rallelin.mllsalesassistant.adapter;

import com.rallelin.mllsalesassistant.utils.DateUtils;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;
import com.rallelin.mllsalesassistant.views.calendarview.CalendarCard;
import com.rallelin.mllsalesassistant.views.calendarview.CustomDate;

class DateSelectListener implements CalendarCard.CalendarCallback {
    final TaskListAdapter.DatePickerClickListener holder;

    DateSelectListener(TaskListAdapter.DatePickerClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDaySelected(CustomDate customDate) {

        String dateText = customDate.getYear() + "-"
                + customDate.getMonth() + "-"
                + customDate.getDay();
        // Same date as dateText with a fixed midnight time appended, so the stored value always
        // carries the full timestamp pattern.
        String timeText = customDate.getYear() + "-"
                + customDate.getMonth() + "-"
                + customDate.getDay() +" "+"00"+":"+"00"+":"+"00";

        // Divided by 1000 so it is in the same unit as currentSeconds and nextMonthSeconds for the
        // range check.
        long selectTime = DateUtils.parseMillis(timeText,"yyyy-MM-dd hh:mm:ss")/1000;
        long currentTime = DateUtils.currentSeconds();
        String nowDataStr = DateUtils.formatNow("yyyy-MM-dd hh:mm:ss");
        String nextMonthStr = DateUtils.formatNextMonth("yyyy-MM-dd hh:mm:ss");
        long nextMonth = DateUtils.nextMonthSeconds();
        // The allowed range runs from now to nextMonthSeconds. A day outside it only shows the
        // dialog and is not written.
        if(selectTime<currentTime||selectTime>nextMonth){
            // The message names the node and shows both limits, formatted with the same pattern as
            // the stored value.
            new AlertDialogBuilder(holder.taskListAdapter.activity).builder().
                    setMessage(holder.node.getName()+"不能小于"+nowDataStr+",且不能大于"+nextMonthStr).
                    setNegativeButton("确定", new DialogOkListener(this)).show();
            return;
        }

        // The view gets the short date while the node stores the midnight timestamp.
        holder.dateView.setText(dateText);
        holder.node.setValue(timeText);
        // The popup closes only on an accepted day, so after a rejected day the user can pick
        // again.
        holder.taskListAdapter.datePopup.dismiss();
    }


    /**
     * Month paging needs no handling here.
     */
    @Override
    public void onMonthRefreshed(CustomDate date) {

    }
}

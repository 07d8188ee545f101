/*
 * OK button of CalendarDateListener's out-of-range alert; its handler runs no code, and the picker
 * popup stays open for another choice.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

class DateErrorOkClick
        implements android.view.View.OnClickListener {
    final CalendarDateListener outer;

    @Override
    public void onClick(View view) {
    }

    DateErrorOkClick(CalendarDateListener calendardatelistener) {
        outer = calendardatelistener;
    }
}

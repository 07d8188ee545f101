/*
 * Sorts task models newest first by parsing each task's time name as "MM-dd HH:mm" text and
 * reversing the natural date order.
 */
package com.rallelin.mllsalesassistant.ui.customer;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

class FollowTaskComparator implements Comparator {
    final FollowCallback callback;

    FollowTaskComparator(FollowCallback followUpCallback) {
        this.callback = followUpCallback;
    }

    @Override
    public int compare(Object obj1, Object obj2)
    {
        TaskInfoModle taskInfoModle1 = (TaskInfoModle)obj1;
        TaskInfoModle taskInfoModle2 = (TaskInfoModle)obj2;
        return compareByTime(taskInfoModle1, taskInfoModle2);
    }

    public int compareByTime(TaskInfoModle taskInfoModle1, TaskInfoModle taskInfoModle2)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        int compareTo = 0;
        try {
            // Negating the comparison puts later times first, e.g. "05-02 09:00" sorts before
            // "05-01 18:30"; since the pattern has no year, every parsed date lands in the same
            // default year, so December entries sort ahead of January ones.
            compareTo=  -(simpleDateFormat.parse(taskInfoModle1.getTaskTime().getName()).compareTo(simpleDateFormat.parse(taskInfoModle2.getTaskTime().getName())));
        } catch (ParseException e) {
            // Any unparsable time text makes the pair count as equal instead of letting the
            // exception escape the sort.
            compareTo = 0;
        }
        return compareTo;
    }
}

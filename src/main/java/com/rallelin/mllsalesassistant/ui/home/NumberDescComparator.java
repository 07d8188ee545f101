/*
 * Sorts task nodes by their number, highest first, for UnorderActivity.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

import java.util.Comparator;

class NumberDescComparator implements Comparator {
    final UnorderActivity activity;

    NumberDescComparator(UnorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByNumberDesc((TaskNodeInfoModle) lhs, (TaskNodeInfoModle) rhs);
    }

    public int compareByNumberDesc(TaskNodeInfoModle lhs, TaskNodeInfoModle rhs) {
        Integer lhsValue = lhs.getNumber();
        Integer rhsValue = Integer.valueOf(rhs.getNumber());
        // The comparison is reversed: numbers 3 and 7 give a positive result, so 7 sorts first.
        // Elements must be TaskNodeInfoModle, or the casts throw.
        return rhsValue.compareTo(lhsValue);
    }
}

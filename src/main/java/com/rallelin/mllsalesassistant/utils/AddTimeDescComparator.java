/*
 * Raw Comparator for MyCollectListBean items that orders them by add time, newest (largest) value
 * first; elements of any other type fail with ClassCastException.
 */
package com.rallelin.mllsalesassistant.utils;

import com.rallelin.mllsalesassistant.contentprovider.bean.MyCollectListBean;

import java.util.Comparator;

final class AddTimeDescComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByAddTime((MyCollectListBean) lhs, (MyCollectListBean) rhs);
    }

    public int compareByAddTime(MyCollectListBean lhs, MyCollectListBean rhs) {
        // The operands are swapped (rhs compared to lhs), which reverses natural order, so the
        // list comes out descending.
        return rhs.getAdd_time().compareTo(lhs.getAdd_time());
    }
}

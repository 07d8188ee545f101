/*
 * Orders notices newest first by turning each createDate into milliseconds with DateUtils.
 * Comparing time2 to time1 reverses the natural order, so a later time gives a negative result and
 * sorts earlier.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;
import com.rallelin.mllsalesassistant.utils.DateUtils;

import java.util.Comparator;

class NoticeDateComparator implements Comparator {

    final HomeFragment home;

    NoticeDateComparator(HomeFragment home){
        this.home = home;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByCreateDate((NoticeInfoModle) lhs, (NoticeInfoModle) rhs);
    }

    public int compareByCreateDate(NoticeInfoModle c1, NoticeInfoModle c2) {
        Long time1 = DateUtils.parseDateTimeMillis(c1.getCreateDate());
        Long time2 = DateUtils.parseDateTimeMillis(c2.getCreateDate());

        return time2.compareTo(time1);
    }
}

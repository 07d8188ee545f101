/*
 * Orders notices newest first by turning each create date into milliseconds with DateUtils.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;
import com.rallelin.mllsalesassistant.utils.DateUtils;

import java.util.Comparator;

class NoticeDateComparator implements Comparator {
    final AllNoticeActivity activity;

    NoticeDateComparator(AllNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByCreateDate((NoticeInfoModle) lhs, (NoticeInfoModle) rhs);
    }

    public int compareByCreateDate(NoticeInfoModle lhs, NoticeInfoModle rhs) {
        Long lhsValue = DateUtils.parseDateTimeMillis(lhs.getCreateDate());
        Long rhsValue = Long.valueOf(DateUtils.parseDateTimeMillis(rhs.getCreateDate()));
        // Comparing rhs to lhs reverses the natural order: dates of 1000 and 2000 ms give a
        // positive result, placing the 2000 ms notice first. Elements must be NoticeInfoModle, or
        // the casts in compare throw.
        return rhsValue.compareTo(lhsValue);
    }
}

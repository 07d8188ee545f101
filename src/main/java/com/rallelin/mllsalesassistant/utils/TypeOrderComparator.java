/*
 * Raw Comparator ordering MyCollectListBean items by ascending type order value; elements of any
 * other type fail with ClassCastException.
 */
package com.rallelin.mllsalesassistant.utils;

import com.rallelin.mllsalesassistant.contentprovider.bean.MyCollectListBean;

import java.util.Comparator;

final class TypeOrderComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByTypeOrder((MyCollectListBean) lhs, (MyCollectListBean) rhs);
    }

    public int compareByTypeOrder(MyCollectListBean lhs, MyCollectListBean rhs) {
        // A null type order on the left operand throws NullPointerException while sorting.
        return lhs.getType_order_by().compareTo(rhs.getType_order_by());
    }
}

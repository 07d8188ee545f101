/*
 * Sorts collect lists in place, either newest add time first or ascending type order, by
 * delegating to the two comparators; Collections.sort is stable, so equal keys keep their order.
 */
package com.rallelin.mllsalesassistant.utils;

import com.rallelin.mllsalesassistant.contentprovider.bean.MyCollectListBean;

import java.util.Collections;
import java.util.List;

public class CollectListSorter {

    public static void sortByAddTime(List<MyCollectListBean> collectListBeanList) {
        Collections.sort(collectListBeanList, new AddTimeDescComparator());

    }

    public static void sortByTypeOrder(List<MyCollectListBean> collectListBeanList) {
        Collections.sort(collectListBeanList, new TypeOrderComparator());

    }

}

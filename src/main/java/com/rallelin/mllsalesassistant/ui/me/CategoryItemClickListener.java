/*
 * Handles a tap in MyCollectActivity's category dropdown. It updates the activity's shared filter
 * state (filterMode, categoryFilter, tempList) and narrows the collected goods to the tapped
 * category's goods IDs. The goods are regrouped by add time into goodsAdapter, and the tab text,
 * colours and dropdown are then updated. When no style filter is active it also asks
 * collectRequest to query rules for the shown goods, with the activity as callback. It always ends
 * by refreshing the bottom bar.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.bean.MyCollectListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Category filter click; filterMode 0 means no filter, 1 category only, 2 with a style filter
 * also applied.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectActivity activity;

    CategoryItemClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<MyCollectListBean> tempList;
        // Row 0 drops a category-only filter back to mode 0; with mode 0 or mode 2 the mode is
        // left as is. Any other row moves mode 0 or 1 to 1 but keeps mode 2.
        if (position == 0) {
            if (activity.filterMode == 1) {
                activity.filterMode = 0;
                activity.categoryFilter = null;
                activity.styleFilter = null;
            }
        } else if (activity.filterMode != 2) {
            activity.filterMode = 1;
        }
        // Runs for every row, row 0 included, so categoryFilter is non-null from here on even
        // after the reset above.
        activity.categoryFilter = activity.categoryAdapter.dataList.get(position);
        ((CheckBox) view.findViewById(R.id.checkBox_list_css)).setChecked(true);
        activity.categoryAdapter.notifyDataSetChanged();
        List<String> goodsIds = activity.categoryFilter.getGoodsIds();
        tempList = new ArrayList<>();
        // In mode 2 the search starts from tempList, the style-narrowed goods; otherwise it starts
        // from the full collectList. Goods whose ID is not in the category's ID list are dropped.
        for (MyCollectListBean item : activity.filterMode == 2 ? activity.tempList : activity.collectList) {
            if (goodsIds.contains(item.getGoods_id())) {
                tempList.add(item);
            }
        }
        // An empty match never shows an empty list: the adapter falls back to the list that was
        // searched.
        if (tempList.size() == 0) {
            if (activity.filterMode == 2) {
                activity.goodsAdapter.items = activity.tempList;
            } else {
                activity.goodsAdapter.items = activity.collectList;
            }
        } else {

            // Only a category-only filter stores its result in tempList, so a style filter applied
            // afterwards can narrow from it.
            if (activity.filterMode == 1) {
                activity.tempList = tempList;
            }
            activity.goodsAdapter.items = tempList;
        }
        // Regrouping by add time replaces the adapter items once more, so it has to follow the
        // selection above.
        tempList = activity.groupByAddTime(activity.goodsAdapter.items);
        activity.goodsAdapter.items = tempList;
        activity.goodsAdapter.notifyDataSetChanged();

        activity.categoryTabText.setText(activity.categoryFilter.getCatName() + "(" + activity.categoryFilter.getNumber() + ")");
        activity.toggleDropdown(activity.categoryListView);
        activity.categoryTabText.setTextColor(activity.getResources().getColor(R.color.btn_bg));
        activity.categoryArrow.setImageResource(R.drawable.tab_down_arrow);
        // Both branches colour the category tab as active; the style tab is greyed unless a style
        // filter is in effect.
        if (activity.filterMode != 2) {
            activity.styleTabText.setTextColor(activity.getResources().getColor(R.color.m_sc_color_hui));
            activity.styleArrow.setImageResource(R.drawable.down_arrow_grey);
        } else {
            activity.styleTabText.setTextColor(activity.getResources().getColor(R.color.btn_bg));
            activity.styleArrow.setImageResource(R.drawable.tab_down_arrow);
        }
        // Builds a comma-joined ID list of the displayed goods; for example, IDs 12 and 34 give
        // "12,34," and the last comma is cut to "12,34". With no items the query is skipped.
        if (activity.filterMode != 2) {
            String ids = "";
            for (MyCollectListBean item : activity.goodsAdapter.items) {
                ids += item.getGoods_id() + ",";
            }
            if (ids.length() > 0) {
                activity.collectRequest.queryGoodsRule(activity.collectorId,
                        ids.substring(0, ids.length() - 1), "updateGoodsList", activity);
            }
        }

        activity.refreshBottomBar();
    }
}

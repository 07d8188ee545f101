/*
 * Applies a row chosen in the style dropdown to MyCollectActivity's goods list. It updates
 * filterMode (0, 1 or 2) and styleFilter, then keeps the goods whose ids belong to the chosen
 * style, taken from tempList or collectList. It regroups the result by add time, recolours both
 * tabs and closes the dropdown. Outside mode 1 it requests goods rules for the shown ids, and it
 * always refreshes the bottom bar last.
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
 * styleListView item click listener
 */
class StyleItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectActivity activity;

    StyleItemClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        //update display mode
        if (position == 0) {
            // Row 0 resets only when style is the driving filter (mode 2): both filters are
            // cleared and the mode returns to 0. In mode 1 the category result is kept.
            // styleFilter is set again just below to row 0's item.
            if (activity.filterMode == 2) {
                activity.filterMode = 0;
                activity.categoryFilter = null;
                activity.styleFilter = null;
            }
        } else {
            // From mode 0 or 2 a real style row makes style the driving filter; mode 1 stays so
            // that style narrows the category result.
            if (activity.filterMode != 1) {
                activity.filterMode = 2;
            }
        }
        activity.styleFilter = activity.styleAdapter.dataList.get(position);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox_list_css);
        checkBox.setChecked(true);
        activity.styleAdapter.notifyDataSetChanged();
        List<String> goods_ids = activity.styleFilter.getGoodsIds();

        // A row with an empty id list filters nothing and shows the whole source list.
        if (goods_ids.size() == 0) {
            if (activity.filterMode == 1) {
                activity.goodsAdapter.items = activity.tempList;
            } else {
                activity.goodsAdapter.items = activity.collectList;
            }
        } else {
            // Matching runs against the category-filtered tempList in mode 1, so a style choice
            // narrows an earlier category result; otherwise it runs against collectList.
            List<MyCollectListBean> temp3 = new ArrayList<>();
            for (MyCollectListBean item : activity.filterMode == 1 ? activity.tempList : activity.collectList) {
                if (goods_ids.contains(item.getGoods_id())) {
                    temp3.add(item);
                }
            }
            activity.goodsAdapter.items = temp3;
            // Only mode 2 stores the style result in tempList; in mode 1 tempList keeps the
            // category result it was filtered from.
            if (activity.filterMode == 2) {
                activity.tempList = temp3;
            }
        }
        // Regrouping runs on every path, including the unfiltered ones, so the adapter always
        // shows goods grouped by add time.
        List<MyCollectListBean> temp1 = activity.groupByAddTime(activity.goodsAdapter.items);
        activity.goodsAdapter.items = temp1;
        activity.goodsAdapter.notifyDataSetChanged();
        activity.styleTabText.setText(activity.styleFilter.getCatName() + "(" + activity.styleFilter.getNumber() + ")");
        activity.toggleDropdown(activity.styleListView);
        activity.styleTabText.setTextColor(activity.getResources().getColor(R.color.btn_bg));
        activity.styleArrow.setImageResource(R.drawable.tab_down_arrow);
        // Outside mode 1 no category filter applies, so the category tab is greyed; in mode 1 both
        // tabs are highlighted.
        if (activity.filterMode != 1) {
            activity.categoryTabText.setTextColor(activity.getResources().getColor(R.color.m_sc_color_hui));
            activity.categoryArrow.setImageResource(R.drawable.down_arrow_grey);
        } else {
            activity.categoryTabText.setTextColor(activity.getResources().getColor(R.color.btn_bg));
            activity.categoryArrow.setImageResource(R.drawable.tab_down_arrow);
        }

        if (activity.filterMode != 1) {
            // Ids are joined with commas, e.g. goods 12 and 34 give "12,34" after the trailing
            // comma is cut; an empty list sends no request.
            String ids = "";
            for (MyCollectListBean item : activity.goodsAdapter.items) {
                ids += item.getGoods_id() + ",";
            }
            if (ids.length() > 0) {
                ids = ids.substring(0, ids.length() - 1);
                activity.collectRequest.queryGoodsRule(activity.collectorId, ids, "updateGoodsList", activity);
            }
        }
        activity.refreshBottomBar();
    }
}

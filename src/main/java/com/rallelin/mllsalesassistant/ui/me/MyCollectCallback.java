/*
 * Connects the collection list adapter's item events to MyCollectActivity by reading and writing
 * the activity's fields directly. A checkbox change rebuilds the bottom bar's count and total
 * price from the adapter's checked goods ids, then syncs the select-all box. A row button press
 * hides the bar, highlights the row and opens the collect popup. MyCollectPopupDismissListener
 * handles that popup's dismissal and reads this class's activity field.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.bean.MyCollectListBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.MyCollectAdapter;
import com.rallelin.mllsalesassistant.utils.PopupHelper;

import java.math.BigDecimal;
import java.util.List;

class MyCollectCallback extends MyCollectAdapter {
    final MyCollectActivity activity;

    MyCollectCallback(MyCollectActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public void onItemCheckChanged(Boolean isChecked, String egoodsId, int position) {
        List<String> temp_goods_ids = activity.goodsAdapter.checkedGoodsIds;
        if (temp_goods_ids.size() > 0) {
            activity.bottomBar.setVisibility(View.VISIBLE);
            // Summing in BigDecimal keeps the total free of double rounding drift, e.g. prices
            // "0.1" and "0.2" total exactly 0.3; a show_price that is not numeric makes
            // parseDouble throw.
            BigDecimal total_price = BigDecimal.ZERO;
            for (MyCollectListBean collectListBean : activity.collectList) {
                if (temp_goods_ids.contains(collectListBean.getGoods_id())) {
                    total_price = total_price.add(BigDecimal.valueOf(Double.parseDouble(collectListBean.getShow_price())));
                }
            }
            activity.countText.setText("共" + temp_goods_ids.size() + "件" + ",");
            activity.totalPriceText.setText("￥" + total_price.toPlainString() + "元");
        } else {
            activity.bottomBar.setVisibility(View.GONE);
        }
        // The margin is updated after the bar's visibility changes, so it is computed against the
        // bar's new state.
        activity.updateListMargin();
        if (temp_goods_ids.size() == activity.collectList.size()) {
            // setChecked notifies a checkbox's change listener synchronously, so each suppress
            // flag is set before the call that could trigger it.
            activity.suppressChecked = true;
            activity.selectAllCheck.setChecked(true);
        } else {
            activity.suppressUnchecked = true;
            activity.selectAllCheck.setChecked(false);
        }
    }

    @Override
    public void onItemButtonClicked(int position, View view) {
        //show menu
        activity.bottomBar.setVisibility(View.GONE);
        // The highlighted row is cleared again by the dismiss listener, which passes -1.
        activity.goodsAdapter.selectPosition(position);
        // deleteMode is reset for each popup, so a dismissal sends a delete only if something sets
        // the flag again while this popup is open.
        activity.deleteMode = false;
        // The item comes from the adapter's current items, which may be filtered or regrouped, so
        // the position matches the row that was tapped.
        activity.currentGoods = activity.goodsAdapter.items.get(position);
        activity.menuPopup = PopupHelper.createCollectPopup(activity, activity);
        activity.menuPopup.showAtLocation((View) activity.findViewById(R.id.activity_my_collect_rl),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        View popupLayout = PopupHelper.getCollectView();
        activity.delCollectLayout = (LinearLayout) popupLayout.findViewById(R.id.del_collect);
        activity.addCollectLayout = (LinearLayout) popupLayout.findViewById(R.id.add_collect);
        // The dismiss listener restores the bar and sends any pending delete once the popup
        // closes.
        activity.menuPopup.setOnDismissListener(new MyCollectPopupDismissListener(this));
    }
}

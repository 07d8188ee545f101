/*
 * Tidies up after the collect menu popup closes. It restores full window opacity and sends a
 * delete request for the current goods if deleteMode was set. It shows the bottom bar again when
 * any goods are still checked, then clears the row highlight.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.rallelin.mllsalesassistant.views.LoadingDialog;

class MyCollectPopupDismissListener implements PopupWindow.OnDismissListener {
    final MyCollectCallback adapter;

    MyCollectPopupDismissListener(MyCollectCallback adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = adapter.activity.getWindow().getAttributes();
        // Alpha 1 brings the activity window back to full opacity.
        params.alpha = 1f;
        adapter.activity.getWindow().setAttributes(params);
        // The delete goes out only after the popup has closed, tagged "delete" so the activity's
        // callback can recognise the reply.
        if (adapter.activity.deleteMode) {
            String recId = adapter.activity.currentGoods.getRec_id();
            adapter.activity.showLoading("正在删除收藏…");
            LoadingDialog.showLoadingDialog(adapter.activity, "", true);
            adapter.activity.collectRequest.removeCollect(adapter.activity.collectorId, recId, "delete", adapter.activity);
        }
        if (adapter.activity.goodsAdapter.checkedGoodsIds.size() > 0) {
            adapter.activity.bottomBar.setVisibility(View.VISIBLE);
        }
        // -1 matches no row and undoes the selectPosition(position) made when the popup opened.
        adapter.activity.goodsAdapter.selectPosition(-1);
    }
}

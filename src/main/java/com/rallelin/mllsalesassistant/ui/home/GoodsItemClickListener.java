/*
 * Opens WebDetail for the product held in GoodsQueryActivity.selectedProduct when a result row is
 * tapped, passing its image, text, url and id as extras.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllsalesassistant.ui.web.WebDetail;

/**
 * 商品条目点击监听器
 */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsQueryActivity activity;

    GoodsItemClickListener(GoodsQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is ignored; the product callbacks fill the list with a one-element
        // collection holding selectedProduct, so every row maps to it.
        Intent intent = new Intent();
        intent.setClass(activity, WebDetail.class);//将webdetail传入
        intent.putExtra("shareImg", activity.selectedProduct.getImage());
        // Brand, style and name are joined with no separator, e.g. "A", "B" and "C" give "ABC".
        String str = activity.selectedProduct.getBrand() + activity.selectedProduct.getStyle()
                + activity.selectedProduct.getName();
        intent.putExtra("shareInfoContent", str);
        intent.putExtra("shareUrl", activity.selectedProduct.getUrl());
        intent.putExtra("gid", activity.selectedProduct.getId());
        activity.startActivity(intent);
    }
}

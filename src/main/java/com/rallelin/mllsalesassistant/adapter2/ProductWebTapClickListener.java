/*
 * Opens the web detail screen for a goods id on tap, passing only the "gid" extra and no title.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllsalesassistant.ui.web.WebDetail;

class ProductWebTapClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final String goodsId;

    ProductWebTapClickListener(MessageAdapter adapter, String goodsId) {
        this.adapter = adapter;
        this.goodsId = goodsId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, WebDetail.class);
        // 跳转到 商品详细页
        intent.putExtra("gid", goodsId);
        // Started from the adapter's activity, so no NEW_TASK flag is set.
        adapter.activity.startActivity(intent);
    }
}

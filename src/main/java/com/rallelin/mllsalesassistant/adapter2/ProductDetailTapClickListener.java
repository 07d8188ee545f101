/*
 * Opens the web detail screen for a tapped product message, passing its goods id as "gid" and a
 * fixed title text as "urlDetail".
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.content.Intent;
import android.view.View;

import com.rallelin.core.vo.MllChatProductMessage;
import com.rallelin.mllsalesassistant.ui.web.WebDetail;

class ProductDetailTapClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final MllChatProductMessage message;

    ProductDetailTapClickListener(MessageAdapter adapter, MllChatProductMessage msg) {
        this.adapter = adapter;
        message = msg;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, WebDetail.class);
        intent.putExtra("gid", message.getGoodsID());
        intent.putExtra("urlDetail", "商品详细");
        // Started from the adapter's activity, so no NEW_TASK flag is needed.
        adapter.activity.startActivity(intent);
    }
}

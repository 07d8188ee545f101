/*
 * Click handler that sends ChatActivity's current product as a goods share of the given type. It
 * builds the link from a fixed site prefix plus the product's URL path, so activity.product must
 * be set before any click.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.view.View;

class ChatShareClickListener implements View.OnClickListener {
    final ChatActivity activity;
    final String shareType;
    final String gid;
    ChatShareClickListener(ChatActivity chatActivity,String type,String gidStr){
        activity = chatActivity;
        shareType = type;
        gid = gidStr;
    }
    @Override
    public void onClick(View v) {
        activity.sendGoodsShare(shareType,
                "http://www.shop.example/" + activity.product.getUrl(), gid,
                activity.product.getId());
    }
}

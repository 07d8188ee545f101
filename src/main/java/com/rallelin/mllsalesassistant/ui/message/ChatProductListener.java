/*
 * Receives the product fetched for ChatActivity. A non-null product is stored on the activity,
 * then the share intent is handled, and for a single_chat conversation the goods card is shown.
 * Errors and null products leave the activity as it was.
 */
package com.rallelin.mllsalesassistant.ui.message;

import com.rallelin.mllsalesassistant.contentprovider.product.callback.ProductCallback;
import com.rallelin.mllsalesassistant.contentprovider.product.modle.ProductModle;

class ChatProductListener implements ProductCallback {
    final ChatActivity activity;
    ChatProductListener(ChatActivity chatActivity){
        activity = chatActivity;
    }
    @Override
    public void onSuccess(ProductModle product) {
        if (product != null) {
            activity.product = product;
            activity.handleShareIntent();
            if ("single_chat".equals(activity.getIntent().getStringExtra(
                    "type"))) {
                activity.showShareGoodsCard();
            }
        }
    }

    @Override
    public void onError(String error) {
    }
}

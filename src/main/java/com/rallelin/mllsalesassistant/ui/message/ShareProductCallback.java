/*
 * Receives a product lookup for the share screen, storing the result in the activity's product
 * field on success. An error leaves that field unchanged.
 */
package com.rallelin.mllsalesassistant.ui.message;

import com.rallelin.mllsalesassistant.contentprovider.product.callback.ProductCallback;
import com.rallelin.mllsalesassistant.contentprovider.product.modle.ProductModle;

class ShareProductCallback implements ProductCallback {

    final ShareMllServiceActivity activity;

    ShareProductCallback(ShareMllServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProductModle productModle) {
        activity.product = productModle;
    }

    @Override
    public void onError(String s) {

    }
}

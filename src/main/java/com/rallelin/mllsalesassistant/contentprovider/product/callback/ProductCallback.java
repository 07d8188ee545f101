/*
 * Receives the looked-up product, possibly null, or an error message.
 */
package com.rallelin.mllsalesassistant.contentprovider.product.callback;

import com.rallelin.mllsalesassistant.contentprovider.product.modle.ProductModle;

public interface ProductCallback {
    void onError(String str);

    void onSuccess(ProductModle productModle);
}

/*
 * Starts a goods search by serial number through GoodsApi, with a ProductHandler turning the reply
 * into a ProductModle for the caller's callback.
 */
package com.rallelin.mllsalesassistant.contentprovider.product;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.GoodsApi;
import com.rallelin.mllsalesassistant.contentprovider.product.callback.ProductCallback;

public class ProductProvider {
    private GoodsApi api;

    public ProductProvider(Context mContext) {
        api = new GoodsApi(mContext);
    }

    public void fetchProduct(String token, String userId, String goodsSn, ProductCallback callback) {
        ProductHandler handler = new ProductHandler(this, callback);
        api.searchGoods(token, userId, goodsSn, handler);
    }
}

/*
 * Builds a ProductModle from the product search reply and hands it to a ProductCallback. The reply
 * is read as one flat JSON object whose keys map one to one onto the model's fields, and errors
 * pass through to onError.
 */
package com.rallelin.mllsalesassistant.contentprovider.product;

import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.product.callback.ProductCallback;
import com.rallelin.mllsalesassistant.contentprovider.product.modle.ProductModle;

class ProductHandler implements ResultCallback {
    final ProductCallback callback;
    final ProductProvider provider;

    ProductHandler(ProductProvider provider, ProductCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onResult(String response) {
        ProductModle product = null;
        JSONObject productObj = JSONObject.parseObject(response);
        // When parsing yields null the callback still gets onSuccess, with a null product, so
        // callers must check for it.
        if (productObj != null) {
            product = new ProductModle();
            // A missing key gives a null field through getString rather than an error.
            product.setId(productObj.getString("goods_id"));
            product.setName(productObj.getString("goods_title_name"));
            product.setBrand(productObj.getString("goods_title_brand"));
            product.setStyle(productObj.getString("goods_title_style"));
            product.setEffectPrice(productObj.getString("effect_price"));
            product.setEffectPriceType(productObj.getString("effcet_price_type"));
            product.setImage(productObj.getString("img"));
            product.setUrl(productObj.getString("goods_url"));
            product.setSn(productObj.getString("goods_sn"));
        }
        this.callback.onSuccess(product);
    }

    @Override
    public void onError(String error) {
        this.callback.onError(error);
    }
}

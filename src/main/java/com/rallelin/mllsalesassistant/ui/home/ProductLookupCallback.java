/*
 * Shows the single product returned by a lookup in GoodsQueryActivity's result list and keeps it
 * as the selected product that GoodsItemClickListener opens. Errors hide the list and hand a
 * not-found text to r.b.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.product.callback.ProductCallback;
import com.rallelin.mllsalesassistant.contentprovider.product.modle.ProductModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import org.kymjs.kjframe.ui.r;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 商品查询回调
 */
class ProductLookupCallback implements ProductCallback {
    final GoodsQueryActivity activity;

    ProductLookupCallback(GoodsQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProductModle product) {
        activity.selectedProduct = product;
        LoadingDialog.dismissLoadingDialog();
        activity.resultList.setVisibility(View.VISIBLE);
        // A new one-element collection is built each time, so the list holds at most one row and
        // each lookup replaces the previous result.
        Collection<ProductModle> source = new ArrayList<ProductModle>();
        source.add(product);
        activity.resultAdapter.setData(source);
        // The adapter is set on the list again after its data changes, which redraws the row.
        activity.resultList.setAdapter(activity.resultAdapter);
    }

    @Override
    public void onError(String msg) {
        LoadingDialog.dismissLoadingDialog();
        activity.resultList.setVisibility(View.GONE);
        r.b(activity, "无法找到该商品，请重新输入");
    }
}

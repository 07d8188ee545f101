/*
 * Sends a request to add the bound goods to this device's favourites when tapped; the result is
 * reported by CollectGoodsCallback.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.mycollect.CollectRequestManager;
import com.rallelin.mllsalesassistant.utils.DeviceUtils;

class CollectGoodsClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final String goodsId;

    CollectGoodsClickListener(MessageAdapter adapter, String goodsId) {
        this.adapter = adapter;
        this.goodsId = goodsId;
    }

    @Override
    public void onClick(View view) {
        // A new manager is created on every tap, and the device id is read from the adapter's
        // context each time.
        CollectRequestManager manager = new CollectRequestManager(adapter.context);
        String device_id = DeviceUtils.getDeviceId(adapter.context);
        // The callback keeps this listener so it can reach the adapter's context for its toasts.
        manager.addCollect(goodsId, device_id, "TAG_GOODS_COLLECTGOODS",
                new CollectGoodsCallback(this));
    }
}

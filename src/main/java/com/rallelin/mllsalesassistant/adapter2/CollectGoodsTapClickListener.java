/*
 * Sends a request to add the bound goods to this device's favourites when tapped; the result is
 * reported by CollectGoodsTapCallback.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.mycollect.CollectRequestManager;
import com.rallelin.mllsalesassistant.utils.DeviceUtils;

class CollectGoodsTapClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final String goodsId;

    CollectGoodsTapClickListener(MessageAdapter adapter, String goodsId) {
        this.adapter = adapter;
        this.goodsId = goodsId;
    }

    @Override
    public void onClick(View view) {

        // A new manager and a fresh device id lookup are made on every tap.
        CollectRequestManager manager = new CollectRequestManager(adapter.context);
        String device_id = DeviceUtils.getDeviceId(adapter.context);
        // The callback keeps this listener so it can reach the adapter's context for toasts.
        manager.addCollect(goodsId, device_id, "TAG_GOODS_COLLECTGOODS",
                new CollectGoodsTapCallback(this));
    }
}

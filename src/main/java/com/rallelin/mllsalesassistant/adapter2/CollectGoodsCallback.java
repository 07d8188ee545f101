/*
 * Reports the outcome of an add-to-favourites request started by CollectGoodsClickListener as a
 * short toast, using the click listener's adapter context.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.widget.Toast;

import com.rallelin.mllsalesassistant.contentprovider.mycollect.MessageBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResultCallback;
import com.rallelin.mllsalesassistant.utils.LogUtils;

class CollectGoodsCallback implements ResultCallback {
    final CollectGoodsClickListener listener;

    CollectGoodsCallback(CollectGoodsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        // The response data is cast to MessageBean; a null body shows no toast at all.
        MessageBean msg = (MessageBean) responseBean.data;
        // Error code "3" shows the server's message and also logs a fixed note, "0" shows a fixed
        // success text, and any other code shows the server's message.
        if (msg != null && msg.getError().equals("3")) {
            Toast.makeText(listener.adapter.context, msg.getMsg(), Toast.LENGTH_SHORT).show();
            LogUtils.print("exist", "该商品已经存在于您的收藏夹中。");
        } else if (msg != null && msg.getError().equals("0")) {
            Toast.makeText(listener.adapter.context, "收藏成功!", Toast.LENGTH_SHORT).show();
        } else if (msg != null) {
            Toast.makeText(listener.adapter.context, msg.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any request error shows a fixed failure toast, whatever the response holds.
     */
    @Override
    public void onError(ResponseBean responseBean) {
        Toast.makeText(listener.adapter.context, "收藏失败!", Toast.LENGTH_SHORT).show();
    }
}

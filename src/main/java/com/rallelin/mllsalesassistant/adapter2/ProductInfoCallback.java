/*
 * Turns a product lookup response into a product message, caches it in the adapter and posts it to
 * the adapter's handler so the requesting row can show it. The messageType passed in becomes the
 * message's what, which picks the MessageHandler branch.
 */
package com.rallelin.mllsalesassistant.adapter2;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.rallelin.core.http.HttpCallback;
import com.rallelin.core.vo.MllChatProductMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取商品信息的回调
 */
class ProductInfoCallback implements HttpCallback {
    final MessageAdapter adapter;
    final MessageAdapter.ChatMessageViewHolder viewHolder;
    final String goodsId;
    final int messageType;

    ProductInfoCallback(MessageAdapter adapter, String goodsId,
                        MessageAdapter.ChatMessageViewHolder viewHolder, int messageType) {
        this.adapter = adapter;
        this.goodsId = goodsId;
        this.viewHolder = viewHolder;
        this.messageType = messageType;
    }

    @Override
    public void onSuccess(String s) {
        // The response must hold an object keyed by the requested goods id.
        JSONObject jnobject = JSONObject.parseObject(s);
        JSONObject jnobj = jnobject.getJSONObject(goodsId);
        // The name joins the bracketed brand, the style and the goods name, so brand "A", style
        // "B" and goods "C" give "[A]BC".
        String brandName = "[" + jnobj.getString("brand_name") + "]";
        String styleName = jnobj.getString("style_name");
        MllChatProductMessage mllChatProductMessage = new MllChatProductMessage();
        mllChatProductMessage.setGoodsName(brandName + styleName + jnobj.getString("goods_name"));
        mllChatProductMessage.setGoodsID(jnobj.getString("goods_id"));
        String productUrl = "";
        // The image is the first present, non-null field among goods_img, goods_thumb_1 and
        // goods_thumb, appended to a fixed image host; if none is present the URL stays empty.
        if (jnobj.containsKey("goods_img") && jnobj.get("goods_img") != null) {
            productUrl = "http://image.store.example/" + jnobj.getString("goods_img");
        } else if (jnobj.containsKey("goods_thumb_1") && jnobj.get("goods_thumb_1") != null) {
            productUrl = "http://image.store.example/" + jnobj.getString("goods_thumb_1");
        } else if (jnobj.containsKey("goods_thumb") && jnobj.get("goods_thumb") != null) {
            productUrl = "http://image.store.example/" + jnobj.getString("goods_thumb");
        }
        mllChatProductMessage.setUrl(productUrl);
        // Cached under the requested goods id, not the goods_id read from the response.
        adapter.productCache.put(goodsId, mllChatProductMessage);
        // The keys "message" and "ViewHolder" are what MessageHandler reads in cases 2 and 3.
        Map<String, Object> result = new HashMap<>();
        result.put("message", mllChatProductMessage);
        result.put("ViewHolder", viewHolder);
        Message msg = new Message();
        msg.obj = result;
        msg.what = messageType;
        adapter.handler.sendMessage(msg);
    }

    /**
     * A failed request only prints the stack trace; nothing is posted, so the row is not updated.
     */
    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }
}

/*
 * Opens the WebDetail page for the goods at the list position in msg.arg1, reading the item from
 * the owning fragment's adapter and passing its goods_id as "gid".
 */
package com.rallelin.mllsalesassistant.ui.me.seek;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rallelin.mllsalesassistant.contentprovider.mycollect.MatcjGoodsBean;
import com.rallelin.mllsalesassistant.ui.web.WebDetail;

class MatchFragmentHandler extends Handler {
    final SeekMatchFragment owner;

    MatchFragmentHandler(SeekMatchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 must be a valid index into goodsList, or get throws IndexOutOfBoundsException.
        int position = msg.arg1;
        MatcjGoodsBean.TuijianBean item = owner.adapter.goodsList.get(position);
        Intent intent = new Intent(owner.context, WebDetail.class);
        intent.putExtra("gid", item.goods_id);
        owner.startActivity(intent);
    }
}

/*
 * Send button of the goods confirmation dialog in ShareMllServiceActivity. It opens ChatActivity
 * for the chosen room with type goods_info_share, the original gid and the prepared image URL,
 * then closes the share screen. activity.context must already be set by initAdapter.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.content.Intent;
import android.view.View;

import com.rallelin.core.vo.MllChatRoom;

class ShareRoomClickListener implements View.OnClickListener {
    final ShareMllServiceActivity activity;
    final String goodsUrl;
    final MllChatRoom room;
    ShareRoomClickListener(ShareMllServiceActivity shareMllServiceActivity,String url,MllChatRoom chatRoom){
        activity = shareMllServiceActivity;
        goodsUrl = url;
        room = chatRoom;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ChatActivity.class);
        intent.putExtra("gid", activity.getIntent().getStringExtra("gid"));
        intent.putExtra("type", "goods_info_share");
        intent.putExtra("goodsUrl", goodsUrl);
        intent.putExtra("room", room);
        activity.startActivity(intent);
        activity.finish();
    }
}

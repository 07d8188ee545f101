/*
 * Turns a tap on a grid cell into a Message and sends it to the adapter's handler. The message's
 * arg1 is the Integer item index stored in the view's tag, and that tag must be set.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.os.Message;
import android.view.View;

class GridItemClickListener implements android.view.View.OnClickListener {
    final YouLikeGridAdapter owner;

    GridItemClickListener(YouLikeGridAdapter owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        int i = (Integer) view.getTag();
        Message message = Message.obtain();
        message.arg1 = i;
        owner.handler.sendMessage(message);
    }
}

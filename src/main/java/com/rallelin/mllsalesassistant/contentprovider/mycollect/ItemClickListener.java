/*
 * Turns a tap on a grid cell into a Message whose arg1 is that cell's goods index and sends it to
 * the adapter's handler.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.os.Message;
import android.view.View;

class ItemClickListener implements View.OnClickListener
{
    final GoodsGridAdapter owner;

    ItemClickListener(GoodsGridAdapter adapter)
    {
        owner = adapter;
    }

    @Override
    public void onClick(View view)
    {
        // The tag must be an Integer set by getView; otherwise the cast or unboxing throws.
        int position = (Integer) view.getTag();
        Message msg = Message.obtain();
        msg.arg1 = position;
        owner.handler.sendMessage(msg);
    }


}

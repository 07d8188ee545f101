/*
 * Routes a long press on a row to onItemButtonClicked with its position and view. This is the same
 * entry point the action button uses, so the view is what tells the two apart.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.view.View;

class LongClickListener implements android.view.View.OnLongClickListener {
    final MyCollectAdapter owner;
    final int position;

    LongClickListener(MyCollectAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    public boolean onLongClick(View view) {
        owner.onItemButtonClicked(position, view);
        // Returning true consumes the event, so no normal click follows.
        return true;
    }
}

/*
 * Forwards a click on a row's action button to onItemButtonClicked, passing the row's bound
 * position and the clicked view.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {
    final MyCollectAdapter owner;
    final int position;

    DeleteClickListener(MyCollectAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        owner.onItemButtonClicked(position, view);
    }
}

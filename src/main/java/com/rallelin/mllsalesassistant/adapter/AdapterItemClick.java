/*
 * Click handler for one NoticeTitleAdapter item: it marks the item's position as selectedIndex,
 * redraws the list so the mark shows, then hands the item's value to the adapter's callback.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

class AdapterItemClick
        implements android.view.View.OnClickListener {
    final NoticeTitleAdapter owner;

    AdapterItemClick(NoticeTitleAdapter owner, int position, String value) {
        this.owner = owner;
        this.position = position;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        owner.selectedIndex = position;
        owner.notifyDataSetChanged();
        owner.callback.onInput(value);
    }

    final int position;
    final String value;
}

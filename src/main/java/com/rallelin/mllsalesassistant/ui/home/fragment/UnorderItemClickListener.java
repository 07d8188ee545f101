/*
 * Opens UnorderCustomListActivity for a tapped row of an UnorderFragment list. The matching
 * element of the fragment's items list goes in "modle", and type "1" is sent where the other
 * listener sends "2".
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllsalesassistant.ui.home.UnorderCustomListActivity;

class UnorderItemClickListener implements AdapterView.OnItemClickListener {
    final UnorderFragment fragment;

    UnorderItemClickListener(UnorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Intent unorderCustomListIntent = new Intent(fragment.getActivity(), UnorderCustomListActivity.class);
        // The position indexes items directly, so items must be in the same order as the rows
        // shown.
        unorderCustomListIntent.putExtra("modle", fragment.items.get(position));
        unorderCustomListIntent.putExtra("type", "1");
        fragment.startActivity(unorderCustomListIntent);
    }
}

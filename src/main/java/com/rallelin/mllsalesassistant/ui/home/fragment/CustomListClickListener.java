/*
 * Opens UnorderCustomListActivity for a tapped row of a LostOrderFragment list. The row's task
 * node goes in the "modle" extra, and the launch type goes in "type".
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllsalesassistant.ui.home.UnorderCustomListActivity;

class CustomListClickListener implements AdapterView.OnItemClickListener {
    /**
     * The fragment supplies the launching context, the row data and the startActivity call.
     */
    final LostOrderFragment fragment;

    CustomListClickListener(LostOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent unorderCustomListIntent = new Intent(fragment.getActivity(), UnorderCustomListActivity.class);
        // The tapped position indexes taskNodes directly, so the fragment's taskNodes must be in
        // the same order as the rows shown.
        unorderCustomListIntent.putExtra("modle", fragment.taskNodes.get(position));
        // Type "2" marks a launch from this fragment; UnorderFragment sends "1".
        unorderCustomListIntent.putExtra("type", "2");
        fragment.startActivity(unorderCustomListIntent);
    }
}

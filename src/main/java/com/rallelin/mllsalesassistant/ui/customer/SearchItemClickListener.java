/*
 * When a suggestion row is tapped, copies its text into the search activity's filter box, returns
 * that text as the "searchName" extra with RESULT_OK, hides the keyboard and closes the activity.
 */
package com.rallelin.mllsalesassistant.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;
    final List items;

    SearchItemClickListener(SearchActivity searchActivity, List list) {
        this.activity = searchActivity;
        this.items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id){
        // Items must be Strings; the tapped position indexes the list directly.
        String text = (String)this.items.get(position);
        this.activity.filterEdit.setText(text);
        // The activity's launch intent carries the result, with a new intent as the fallback when
        // there is none.
        Intent intent = this.activity.getIntent();
        if(intent == null){
            intent = new Intent();
        }
        intent.putExtra("searchName", activity.filterEdit.getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.hideSoftInput(this.activity.filterEdit);
        this.activity.finish();
    }
}

/*
 * Item click handler for the image grid that only asks the grid adapter to redraw. The tapped
 * position and view are not used.
 */
package com.rallelin.mllsalesassistant.picture;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener{

    final ImageGridActivity activity;

    GridItemClickListener(ImageGridActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.notifyDataSetChanged();
    }
}

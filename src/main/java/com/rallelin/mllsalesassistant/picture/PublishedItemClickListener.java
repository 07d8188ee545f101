/*
 * Handles taps on the published-photo grid. The cell one past the last picture opens the add-photo
 * popup. Any other cell opens PhotoActivity with its index as the "ID" extra.
 */
package com.rallelin.mllsalesassistant.picture;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PublishedItemClickListener implements AdapterView.OnItemClickListener{

    final PublishedActivity activity;

    PublishedItemClickListener(PublishedActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with 3 bitmaps, positions 0 to 2 are pictures and position 3 is the add cell.
        if (position == SelectedImages.bitmaps.size()) {
            activity.new AddPhotoPopup(activity, activity.gridView);
        } else {
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }
    }
}

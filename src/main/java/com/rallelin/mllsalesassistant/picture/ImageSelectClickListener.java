/*
 * Toggles the selection of the image shown in the grid activity's full-screen preview. The limit
 * of five counts paths already in SelectedImages plus paths pending in the adapter.
 */
package com.rallelin.mllsalesassistant.picture;

import android.os.Message;
import android.view.View;

import com.rallelin.mllsalesassistant.R;

class ImageSelectClickListener implements View.OnClickListener{

    final ImageGridActivity activity;

    ImageSelectClickListener(ImageGridActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String path = activity.items.get(activity.currentPosition).imagePath;

        // Example: with 3 committed and 1 pending, the sum is 4, so the image may be selected or
        // unselected. With 3 and 2, the sum is 5 and only unselecting is allowed.
        if ((SelectedImages.paths.size() + activity.adapter.selectedPaths.size()) < 5) {
            if (!activity.adapter.selectedPaths.contains(path)) {
                activity.selectIcon.setImageResource(R.drawable.icon_data_select);
                activity.items.get(activity.currentPosition).isSelected = true;
                activity.adapter.selectedPaths.add(path);
            } else if (activity.adapter.selectedPaths.contains(path)) {
                activity.selectIcon.setImageResource(R.drawable.icon_unselect);
                activity.items.get(activity.currentPosition).isSelected = false;
                activity.adapter.selectedPaths.remove(path);
            }
        } else if ((SelectedImages.paths.size() + activity.adapter.selectedPaths.size()) >= 5) {
            if (activity.adapter.selectedPaths.contains(path)) {
                activity.selectIcon.setImageResource(R.drawable.icon_unselect);
                activity.items.get(activity.currentPosition).isSelected = false;
                activity.adapter.selectedPaths.remove(path);
            } else {
                // Sends what 0 to the activity's handler in place of selecting a sixth image.
                Message.obtain(activity.handler, 0).sendToTarget();
            }
        }
        // selectedCount is resynced from the list size so SelectClickListener in the grid sees the
        // same count.
        activity.adapter.selectedCount = activity.adapter.selectedPaths.size();
        // Converted to a string so setText does not take the number as a resource id.
        activity.countText.setText("" + activity.adapter.selectedPaths.size());
    }
}

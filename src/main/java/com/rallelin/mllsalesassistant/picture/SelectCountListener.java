/*
 * Shows the grid adapter's pending selection count in the grid activity's counter text each time
 * SelectClickListener reports a change.
 */
package com.rallelin.mllsalesassistant.picture;

class SelectCountListener implements ImageGridAdapter.OnSelectCountChangedListener {

    final ImageGridActivity activity;

    SelectCountListener(ImageGridActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSelectCountChanged(int count) {
        activity.countText.setText(count + "");
    }
}

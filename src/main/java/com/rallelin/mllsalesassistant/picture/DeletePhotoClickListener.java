/*
 * Removes the picture currently shown in the photo viewer.
 */
package com.rallelin.mllsalesassistant.picture;

import android.view.View;

class DeletePhotoClickListener implements View.OnClickListener{

    final PhotoActivity activity;

    DeletePhotoClickListener(PhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the last remaining picture is deleted, the shared selection and its files are
        // cleared at once and the viewer closes.
        if (activity.displayedPaths.size() == 1) {
            //清空 SelectedImages里所有东西
            SelectedImages.bitmaps.clear();
            SelectedImages.paths.clear();
            SelectedImages.loadIndex = 0;

            ImageFiles.clearFiles();
            activity.finish();
        }
        //把当前显示的图片从列表中移除，并记下其文件名，确认时再删除文件
        else {
            // Takes the text between the last slash and the last dot, so "/d/img_7.jpg" gives
            // "img_7". This must run before the removals below, which shift the item at
            // currentPosition.
            String name = activity.paths.get(activity.currentPosition).substring(activity.paths.get(activity.currentPosition).lastIndexOf("/") + 1, activity.paths.get(activity.currentPosition).lastIndexOf("."));
            activity.bitmaps.remove(activity.currentPosition);
            activity.paths.remove(activity.currentPosition);

            activity.deletedNames.add(name);
            // loadIndex drops by one to match the shortened bitmap list.
            activity.loadIndex--;

            activity.indicatorContainer.removeAllViews();

            // The displayed list is trimmed separately and handed back to the pager adapter before
            // it is told to redraw.
            activity.displayedPaths.remove(activity.currentPosition);
            activity.adapter.setPaths(activity.displayedPaths);
            activity.adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Pager listener for the grid activity's full-screen preview. It records the shown page as
 * currentPosition and redraws the select button to match the shown image.
 */
package com.rallelin.mllsalesassistant.picture;

import android.support.v4.view.ViewPager;

import com.rallelin.mllsalesassistant.R;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener{

    final ImageGridActivity activity;

    PreviewPageChangeListener(ImageGridActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        String path = activity.items.get(activity.currentPosition).imagePath;
        // Membership in the adapter's selectedPaths decides the icon, so swiping shows the same
        // state the grid and ImageSelectClickListener keep.
        if (activity.adapter.selectedPaths.contains(path)) {
            activity.selectIcon.setImageResource(R.drawable.icon_data_select);
        } else {
            activity.selectIcon.setImageResource(R.drawable.icon_unselect);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

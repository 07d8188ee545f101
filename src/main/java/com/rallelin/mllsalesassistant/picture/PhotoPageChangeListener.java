/*
 * Keeps the photo viewer's currentPosition equal to the pager's selected page, which the delete
 * handler uses to pick the picture to remove. Scroll callbacks do nothing.
 */
package com.rallelin.mllsalesassistant.picture;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener{

    final PhotoActivity activity;

    PhotoPageChangeListener(PhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}

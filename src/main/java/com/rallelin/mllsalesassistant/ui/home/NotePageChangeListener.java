/*
 * Stops the animation in the NoteActivity fragment that has just been paged away from; only page
 * selection is handled.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.support.v4.view.ViewPager;

/**
 * 页卡改变监听器，停止动画效果
 */
class NotePageChangeListener implements ViewPager.OnPageChangeListener {

    final NoteActivity activity;

    NotePageChangeListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Selecting page 0 stops the second fragment's adapter animation and any other page stops
        // the first fragment's animation; the null checks cover fragments not yet created.
        if (arg0 == 0) {
            if (activity.secondFragment != null)
                activity.secondFragment.stopAdapterAnimation();
        } else {
            if (activity.firstFragment != null)
                activity.firstFragment.stopAnimation();
        }
    }
}

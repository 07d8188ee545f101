/*
 * Click handler for one tab; it switches the strip's pager to the tab position captured at
 * construction.
 */
package com.rallelin.mllsalesassistant.views;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        strip.pager.setCurrentItem(position);
    }
}

/*
 * One-shot layout callback. After the strip's next global layout, it unregisters itself, syncs
 * currentPosition with the pager and scrolls to that tab.
 */
package com.rallelin.mllsalesassistant.views;

import android.view.ViewTreeObserver;

class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip strip;

    TabStripLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so later layouts do not scroll the strip again.
        strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        strip.currentPosition = strip.pager.getCurrentItem();
        strip.scrollToChild(strip.currentPosition, 0);
    }
}

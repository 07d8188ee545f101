/*
 * Treats a drop in layout height as the keyboard opening and any other resize as closing, then
 * posts the matching task to MainActivity's bottom layout.
 */
package com.rallelin.mllsalesassistant.ui;

import com.rallelin.mllsalesassistant.views.ResizeRelativeLayout;

class KeyboardResizeListener implements ResizeRelativeLayout.ResizeListener {
    final MainActivity activity;

    KeyboardResizeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(int w, int h, int oldw, int oldh) {
        // Equal heights also take the closing branch.
        if (h < oldh) {
            activity.bottomLayout.post(new KeyboardOpenTask(this));
        } else {
            //键盘关闭
            activity.bottomLayout.post(new KeyboardCloseTask(this));
        }
    }
}

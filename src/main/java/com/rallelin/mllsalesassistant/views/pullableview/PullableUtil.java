package com.rallelin.mllsalesassistant.views.pullableview;

import android.view.View;

/**
 * Pull modes of a PullableLayout and the checks for whether its content can be pulled.
 */
public class PullableUtil {

    /**
     * BOTH: pull down to refresh and up to load more; HEAD_ONLY: pull down only; DISABLE: no
     * pulling.
     */
    public enum DIRECTION {
        BOTH, HEAD_ONLY, DISABLE
    }

    /**
     * True when the content shows its top, so a downward drag pulls the layout.
     */
    public static boolean canPullDown(View content) {
        return !content.canScrollVertically(-1);
    }

    /**
     * True when the content shows its bottom, so an upward drag pulls the layout.
     */
    public static boolean canPullUp(View content) {
        return !content.canScrollVertically(1);
    }
}

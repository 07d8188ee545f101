package com.rallelin.mllsalesassistant.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh container type; ViewUtils leaves views of this type out of size adaptation.
 */
public class AbPullToRefreshView extends LinearLayout {

    /**
     * Adds nothing to LinearLayout; only the type matters, to ViewUtils.
     */
    public AbPullToRefreshView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from layout XML.
     */
    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.rallelin.mllsalesassistant.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Multi-column list type; ViewUtils leaves views of this type out of size adaptation.
 */
public class AbMultiColumnListView extends GridView {

    /**
     * Adds nothing to GridView; only the type matters, to ViewUtils.
     */
    public AbMultiColumnListView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from layout XML.
     */
    public AbMultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

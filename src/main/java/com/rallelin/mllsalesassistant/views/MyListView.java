package com.rallelin.mllsalesassistant.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * InScrollListView under the name the customer lists and their layouts use.
 */
public class MyListView extends InScrollListView {

    public MyListView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this form. Full-height measuring is inherited from InScrollListView.
     */
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

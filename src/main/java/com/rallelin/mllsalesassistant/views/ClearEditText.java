package com.rallelin.mllsalesassistant.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Input field with a clear icon, as used by the search and edit screens.
 */
public class ClearEditText extends VerifiClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form. All behaviour comes from VerifiClearEditText.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

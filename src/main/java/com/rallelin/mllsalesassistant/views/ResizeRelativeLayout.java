/*
 * A RelativeLayout that passes each size change, as new and old width and height, to one optional
 * ResizeListener after the superclass has handled it.
 */
package com.rallelin.mllsalesassistant.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeRelativeLayout extends RelativeLayout {

    private ResizeListener listener;

    public ResizeRelativeLayout(Context context) {
        super(context);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnResizeListener(ResizeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Called during layout; on the first layout after attaching, the old sizes are 0.
        if (listener != null) {
            listener.onResize(w, h, oldw, oldh);
        }
    }

    /**
     * Single callback that receives the new dimensions first, then the old ones, in pixels.
     */
    public interface ResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

}

/*
 * Reveals the menu by scrolling the row's own content sideways between 0 and menuWidth, not by
 * moving children. onMeasure gives the first child the full width and adds the widths of the
 * visible menu children into menuWidth. onLayout places all visible children side by side, and the
 * Scroller animates scrollX. A gesture is taken over once it moves sideways past the touch slop;
 * the row then follows the finger and, on release, settles to the nearer end. The expanded flag,
 * which the listener sees, changes as soon as expand or collapse starts, before the animation
 * ends.
 */
package com.rallelin.mllsalesassistant.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * List row that slides sideways: the first child fills the row, the children after it form a
 * button menu hidden off the right edge. A left swipe or expand() reveals the menu, a right swipe
 * or collapse() hides it; each change is reported to the ExpandListener.
 */
public class CustomLinearLayout extends LinearLayout {

    public interface ExpandListener {
        void onExpandChanged(CustomLinearLayout layout, boolean expanded);
    }

    /**
     * Length in milliseconds of each settle animation.
     */
    private static final int DURATION = 250;

    private final Scroller scroller;
    private final int touchSlop;
    private ExpandListener expandListener;
    private int menuWidth;
    /**
     * The target state, not the current scroll position; onLayout uses it to put an expanded row
     * back at menuWidth.
     */
    private boolean expanded;
    private boolean dragging;
    private float downX, downY, lastX;

    public CustomLinearLayout(Context context) {
        this(context, null);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOpenLiseter(ExpandListener listener) {
        this.expandListener = listener;
    }

    public void expand() {
        smoothScrollTo(menuWidth);
        setExpanded(true);
    }

    public void collapse() {
        smoothScrollTo(0);
        setExpanded(false);
    }

    private void setExpanded(boolean value) {
        // Only real changes are reported, so collapsing an already collapsed row scrolls it back
        // to 0 without a callback.
        if (expanded != value) {
            expanded = value;
            if (expandListener != null) {
                expandListener.onExpandChanged(this, value);
            }
        }
    }

    private void smoothScrollTo(int x) {
        // A running animation is stopped first, so the new one starts from the view's current
        // scrollX.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // The Scroller only computes positions: from scrollX 0 to a menuWidth of 300 it yields
        // values from 0 to 300 over 250 ms, which computeScroll applies frame by frame.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called during the redraw that invalidate triggers; each step asks for another redraw
        // until the scroller reports it has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            // The content child gets exactly the row's width, so it alone fills the visible area
            // and the menu starts just off the right edge.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            height = content.getMeasuredHeight();
        }
        // An exact parent height overrides the content's height; in any other mode the row is as
        // tall as its first child.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int lpWidth = child.getLayoutParams().width;
            // A menu child with a positive width in its layout params gets exactly that width, and
            // any other is measured at its natural width; two 80 px buttons make menuWidth 160.
            int childWidthSpec = lpWidth > 0
                    ? MeasureSpec.makeMeasureSpec(lpWidth, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += child.getMeasuredWidth();
        }
        // Only the visible width is reported; the menu lies beyond it and is reached by scrolling.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // When an expanded row is laid out again, its scroll snaps to the new menuWidth, unless an
        // animation is still running.
        if (expanded && scroller.isFinished()) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // The gesture is taken from the children only when it is mostly horizontal and
                // longer than the slop; vertical moves are left to the children and to a scrolling
                // parent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(event);
                    return true;
                }
                break;
        }
        return false;
    }

    private void startDrag(MotionEvent event) {
        dragging = true;
        lastX = event.getX();
        if (getParent() != null) {
            // Keeps a scrolling parent from taking over the gesture while the row is being
            // dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                // Claiming the down event keeps the rest of the gesture coming to this view when
                // no child handles it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // When the gesture came straight to this view, the drag starts on horizontal
                // distance alone.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    startDrag(event);
                }
                if (dragging) {
                    // A left finger move raises scrollX by the same amount, clamped to
                    // 0..menuWidth: scrollX 100 and a 30 px move left give 130.
                    int target = getScrollX() + (int) (lastX - event.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The row settles to the nearer end: with menuWidth 160, a scrollX of 81
                    // expands and 80 collapses.
                    if (getScrollX() > menuWidth / 2) {
                        expand();
                    } else {
                        collapse();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * ScrollView that takes over a touch gesture from its children once the finger has moved more than
 * touchSlop pixels from the press point on either axis; smaller movements fall through to
 * ScrollView's own intercept logic.
 */
package com.rallelin.mllsalesassistant.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 重写ScrollView，滑动距离超过阈值时拦截触摸事件
 */
public class MyScrollView extends ScrollView {

    // 构造函数
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    /**
     * A fixed 50 px, not the system touch slop, and it applies to either axis, so a 60 px sideways
     * drag is also intercepted.
     */
    private int touchSlop = 50; // 上下滑动和左右滑动的划分
    private float downX, downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float moveX;
        float moveY;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // The press point is recorded on each ACTION_DOWN, so every gesture is measured from
            // its own start.
            downX = ev.getX();
            downY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            moveX = ev.getX() - downX;
            moveY = ev.getY() - downY;
            if (Math.abs(moveY) > touchSlop || Math.abs(moveX) > touchSlop) {
                // Returning true makes this view take the rest of the gesture, and the child that
                // had it receives ACTION_CANCEL.
                return true;
            }
            break;
        default:
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

/*
 * Lets the user drag the first child past its top or bottom edge to start a refresh or a
 * load-more, with a text hint sliding in behind it. onInterceptTouchEvent takes over a vertical
 * drag once the drag passes the touch slop and PullableUtil reports the content at that edge.
 * onTouchEvent then moves content, header and footer by half the finger's travel. On release, a
 * pull of at least 60dp parks the content at that distance and calls the listener; a shorter pull
 * slides back. All touch and animation steps share the state field, and only STATE_IDLE lets a new
 * drag begin.
 */
package com.rallelin.mllsalesassistant.views.pullableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh layout around one content view (its first child). Pulled down past the header
 * height at the top of the content it calls OnRefreshListener.onRefresh; pulled up at the bottom
 * (mode BOTH) it calls onLoadMore. The caller ends either with finishLoading(SUCCEED or FAIL).
 */
public class PullableLayout extends FrameLayout {

    /**
     * State stays REFRESHING or LOADING, which blocks new pulls, until the caller answers with
     * finishLoading.
     */
    public interface OnRefreshListener {
        void onRefresh(PullableLayout pullableLayout);

        void onLoadMore(PullableLayout pullableLayout);
    }

    /**
     * Result codes for finishLoading; any value other than SUCCEED shows the failure text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * States run IDLE, then PULL_DOWN or PULL_UP while dragging, then REFRESHING or LOADING, then
     * DONE while the result shows, then IDLE; a short pull goes straight back to IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;
    private static final int STATE_DONE = 5;

    /** Drag distance is divided by this, so the layout moves slower than the finger. */
    private static final float RESISTANCE = 2f;
    /**
     * Length of each slide, and also the wait before the hints are hidden after sliding back.
     */
    private static final long ANIMATION_MILLIS = 200;
    /**
     * How long the result text stays on screen before the content slides back.
     */
    private static final long RESULT_MILLIS = 800;

    private OnRefreshListener onRefreshListener;
    private PullableUtil.DIRECTION refreshModel = PullableUtil.DIRECTION.BOTH;
    private View content;
    private final TextView headerView;
    private final TextView footerView;
    /**
     * Pull distance in pixels that triggers an action; it is also the height of each hint view.
     */
    private final int triggerDistance;
    private final int touchSlop;
    private int state = STATE_IDLE;
    /**
     * Y position the current drag is measured from; it is reset where the pull was detected, so
     * the offset starts at 0.
     */
    private float downY;
    /**
     * Current vertical shift of the content: positive when pulled down, negative when pulled up.
     */
    private float offset;

    public PullableLayout(Context context) {
        this(context, null);
    }

    public PullableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60dp rounded to pixels; at density 3 this is (int) 180.5 = 180.
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createHintView(context, Gravity.TOP);
        footerView = createHintView(context, Gravity.BOTTOM);
    }

    private TextView createHintView(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.GRAY);
        view.setVisibility(INVISIBLE);
        // Each hint is triggerDistance tall and pinned to an edge; setOffset keeps it just outside
        // that edge until a pull brings it in.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the first inflated child; the hints are added after it so they are never
        // taken as the content.
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
        addView(headerView);
        addView(footerView);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setRefreshModel(PullableUtil.DIRECTION model) {
        this.refreshModel = model;
    }

    /**
     * Ends the running refresh or load-more: shows the result briefly, then slides the content
     * back.
     */
    public void finishLoading(int result) {
        // Calls made outside a running refresh or load-more, including repeated calls, do nothing.
        if (state != STATE_REFRESHING && state != STATE_LOADING) {
            return;
        }
        boolean refreshing = state == STATE_REFRESHING;
        TextView hint = refreshing ? headerView : footerView;
        if (refreshing) {
            hint.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        } else {
            hint.setText(result == SUCCEED ? "加载成功" : "加载失败");
        }
        // DONE blocks new pulls while the result text is on screen.
        state = STATE_DONE;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Slides back and reopens the layout to new pulls after RESULT_MILLIS.
                animateTo(0);
                state = STATE_IDLE;
            }
        }, RESULT_MILLIS);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While a pull, a load or a result is in progress, no new drag is intercepted.
        if (content == null || state != STATE_IDLE || refreshModel == PullableUtil.DIRECTION.DISABLE) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers the start point; the down event is never intercepted, so taps and
                // child scrolling still work.
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // The drag must pass the slop and the content must already show its top, otherwise
                // the child scrolls instead; HEAD_ONLY allows only this branch.
                if (dy > touchSlop && PullableUtil.canPullDown(content)) {
                    state = STATE_PULL_DOWN;
                    // Measuring from here rather than from the first touch stops the content
                    // jumping by the slop distance.
                    downY = event.getY();
                    return true;
                }
                if (dy < -touchSlop && refreshModel == PullableUtil.DIRECTION.BOTH
                        && PullableUtil.canPullUp(content)) {
                    state = STATE_PULL_UP;
                    downY = event.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != STATE_PULL_DOWN && state != STATE_PULL_UP) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example: a 240px finger move gives a 120px offset, which already reads as ready
                // when the trigger is 120px.
                float distance = (event.getY() - downY) / RESISTANCE;
                if (state == STATE_PULL_DOWN) {
                    // Clamped, so a pull-down dragged back past its start stops at 0 instead of
                    // turning into a pull-up.
                    setOffset(Math.max(0, distance));
                    headerView.setText(offset >= triggerDistance ? "释放立即刷新" : "下拉刷新");
                } else {
                    setOffset(Math.min(0, distance));
                    footerView.setText(-offset >= triggerDistance ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        // Other actions during a pull are consumed here.
        return true;
    }

    private void release() {
        // The check uses the last offset set while dragging.
        if (state == STATE_PULL_DOWN && offset >= triggerDistance) {
            state = STATE_REFRESHING;
            headerView.setText("正在刷新...");
            // Parks the content one hint height down, so the progress text stays visible until
            // finishLoading.
            animateTo(triggerDistance);
            if (onRefreshListener != null) {
                // The state is already REFRESHING here, so finishLoading called from inside
                // onRefresh is accepted.
                onRefreshListener.onRefresh(this);
            }
        } else if (state == STATE_PULL_UP && -offset >= triggerDistance) {
            state = STATE_LOADING;
            footerView.setText("正在加载...");
            animateTo(-triggerDistance);
            if (onRefreshListener != null) {
                onRefreshListener.onLoadMore(this);
            }
        } else {
            state = STATE_IDLE;
            animateTo(0);
        }
    }

    /**
     * Moves the content and both hints together: the header sits just above the content's top
     * edge, the footer just below its bottom, and only the pulled side is shown.
     */
    private void setOffset(float value) {
        offset = value;
        content.setTranslationY(value);
        headerView.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        headerView.setTranslationY(value - triggerDistance);
        footerView.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        footerView.setTranslationY(value + triggerDistance);
    }

    private void animateTo(float target) {
        // offset takes the target at once, before the animation ends, so later checks see the
        // final position.
        offset = target;
        content.animate().translationY(target).setDuration(ANIMATION_MILLIS).start();
        headerView.animate().translationY(target - triggerDistance).setDuration(ANIMATION_MILLIS).start();
        footerView.animate().translationY(target + triggerDistance).setDuration(ANIMATION_MILLIS).start();
        // Hints are hidden only after the slide back has had time to finish, and only if no new
        // pull has moved offset in the meantime.
        if (target == 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (offset == 0) {
                        headerView.setVisibility(INVISIBLE);
                        footerView.setVisibility(INVISIBLE);
                    }
                }
            }, ANIMATION_MILLIS);
        }
    }
}

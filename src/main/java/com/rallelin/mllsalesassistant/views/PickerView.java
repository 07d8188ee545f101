/*
 * A vertical wrap-around text picker. The selected string is drawn at the center, and its
 * neighbours are drawn above and below with alpha fading by distance. Dragging shifts
 * scrollOffset. When the offset passes half an item spacing, the list rotates by one, so the
 * selection index stays at the middle while the items move. On release, a Timer runs ScrollTask
 * every 10 ms, posting to PickerHandler; on the handler's thread, that handler walks the offset
 * back to zero and then calls notifySelected.
 */
package com.rallelin.mllsalesassistant.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {

    public static final String TAG = "PickerView";
    private List<String> items;
    private int selectedIndex;
    private Paint paint;

    /**
     * Height of one item slot, set in onMeasure and also used as the text size.
     */
    private float itemHeight = 0;

    private float maxAlpha = 255;
    private float minAlpha = 120;

    private int textColor = 0x333333;

    private int viewWidth;
    private int viewHeight;

    /**
     * Distance between item centers, as a multiple of itemHeight.
     */
    public static final float ITEM_SPACING = 2f;

    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        public void onSelected(String selected);
    }

    private Timer timer;

    ScrollTask scrollTask;
    public static final float SCROLL_STEP = 2f;
    /**
     * Pixel shift of all items from rest, where positive moves them down. It is written by touch
     * handling and by PickerHandler.
     */
    float scrollOffset = 0;
    /**
     * Drawing waits for this flag because itemHeight is zero until the view is measured.
     */
    private boolean measured = false;
    private float lastTouchY;
    /**
     * Created with the view, so it is bound to the Looper of the constructing thread.
     */
    Handler handler = new PickerHandler(this);

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    final void notifySelected() {
        if (onSelectListener != null) {
            // Reports the string at selectedIndex, which is the centered slot.
            onSelectListener.onSelected(items.get(selectedIndex));
        }
    }

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setData(List<String> items) {
        this.items = items;
        // Starts at the middle index; for example, 5 items give index 2. The list is stored, not
        // copied, so later rotations reorder the caller's list.
        this.selectedIndex = items.size() / 2;
        invalidate();
    }

    public void setSelected(int index) {
        selectedIndex = index;

        // Rotates the list so the chosen item lands at the middle index. For example, with 5 items
        // and index 4, delta = 2-4 = -2, so the first item moves to the end twice and the index
        // drops to 2. No listener is notified here.
        int delta = items.size() / 2 - selectedIndex;
        if (delta < 0) {
            for (int i = 0; i < -delta; i++) {
                moveFirstToEnd();
                selectedIndex--;
            }
        } else if (delta > 0) {
            for (int i = 0; i < delta; i++) {
                moveLastToFront();
                selectedIndex++;
            }
        }

        invalidate();
    }

    /**
     * @param s item to select
     */
    public void setSelected(String s) {
        // Selects the first equal item; a string that matches nothing leaves the selection
        // unchanged.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(s)) {
                setSelected(i);
                break;
            }
        }

    }

    private void moveFirstToEnd() {
        String first = items.get(0);
        items.remove(0);
        items.add(first);
    }

    private void moveLastToFront() {
        String last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, last);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        int count = 2;
        // viewHeight is split into 2*2+2 = 6 slots; for example, a 300 px view gives itemHeight
        // 50.
        itemHeight = viewHeight / (float) (count * 2 + 2);

        measured = true;
        invalidate();
    }

    private void init() {
        timer = new Timer();
        items = new ArrayList<String>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // timer is null only after a detach, so this recreates it on reattach and resumes settling
        // if the offset was left away from rest.
        if (timer == null) {
            timer = new Timer();
            if (Math.abs(scrollOffset) >= 0.0001) {
                scrollTask = new ScrollTask(handler);
                timer.schedule(scrollTask, 0, 10);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops ticks from posting to a detached view. Nulling timer lets
        // onAttachedToWindow recreate it.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // need to measure first, otherwise miscalculate
        // items count and itemHeight before measure
        if (measured) {
            drawItems(canvas);
        }
    }

    private void drawItems(Canvas canvas) {
        // draw selected one first
        float scale = calculateScale(viewHeight / 4f, scrollOffset);
        paint.setTextSize(itemHeight);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Moves from center y to the text baseline so glyphs are vertically centered; fmi.top is
        // negative and fmi.bottom is positive.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        if (items.size() > 0)
            canvas.drawText(items.get(selectedIndex), x, baseline, paint);

        // Draws only items that exist on each side of the selection. The wrap effect comes from
        // rotating the list while dragging, not from drawing.
        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        for (int i = 1; selectedIndex + i < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int offset, int sign) {
        // Distance from center for the item offset slots away. For example, with itemHeight 50,
        // offset 1 and scrollOffset 10, the item above (sign -1) gets off = 100-10 = 90 and the
        // item below gets 110; then y = center + off*sign.
        float off = ITEM_SPACING * itemHeight * offset + sign * scrollOffset;
        float scale = calculateScale(viewHeight / 4f, off);
        paint.setTextSize(itemHeight);
        paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + off * sign);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        int index = selectedIndex + offset * sign;
        canvas.drawText(items.get(index), x, baseline, paint);
    }

    private float calculateScale(float max, float value) {
        // Computes 1 - (value/max)^2, clamped at 0. The center gives 1, max or beyond gives 0, and
        // half of max gives 0.75, which is alpha 120+135*0.75 ≈ 221.
        float scale = (float) (1 - Math.pow(value / max, 2));
        return scale < 0 ? 0 : scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            default:
                break;
        }
        // Always consumes the event so the move and up events of a gesture keep coming to this
        // view.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // A new touch halts any settling animation so the finger takes over from the current
        // offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        float diff = event.getY() - lastTouchY;
        this.scrollOffset += diff;

        // Once the drag passes half a spacing (50 px with itemHeight 50), the list rotates by one
        // and the offset is pulled back by a full spacing. At most one rotation happens per move
        // event.
        if (scrollOffset > itemHeight * ITEM_SPACING / 2) {
            moveLastToFront();
            scrollOffset = scrollOffset - itemHeight * ITEM_SPACING;
        } else if (scrollOffset < -itemHeight * ITEM_SPACING / 2) {
            moveFirstToEnd();
            scrollOffset = scrollOffset + itemHeight * ITEM_SPACING;
        }

        lastTouchY = event.getY();
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {

        // An offset at rest needs no animation; otherwise a fresh task ticks every 10 ms starting
        // now.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
        } else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }

            scrollTask = new ScrollTask(handler);
            // Relies on timer being non-null, which init and onAttachedToWindow provide.
            timer.schedule(scrollTask, 0, 10);
        }
    }

    /**
     * Posts a message to the handler on every timer tick to animate the scroll back into place.
     */
    class ScrollTask extends TimerTask {

        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer thread and only posts a message, so the offset is changed on the
            // handler's thread.
            handler.sendMessage(handler.obtainMessage());
        }
    }
}

/*
 * Shows one equal-width text tab per page of a bound ViewPager inside a horizontal scroller, and
 * keeps the tabs in step with the pager. setViewPager registers the strip as the pager's
 * page-change listener and calls refresh, which builds the tabs from the adapter. While the pager
 * scrolls, onPageScrolled records the page and fraction, scrolls the strip and redraws, so onDraw
 * can slide the underline between tabs. onPageSelected recolours the titles. Every pager callback
 * is then passed on to the listener given to setOnPageChangeListener.
 */
package com.rallelin.mllsalesassistant.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;

/**
 * Row of tab titles bound to a ViewPager: one tab per page (titles from the adapter's
 * getPageTitle), a tap switches page, and an underline follows the pager while it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements PagerIndicator {

    /**
     * Bound pager, which is null until setViewPager; setCurrentItem, refresh and the page
     * callbacks read it, so they depend on that call coming first.
     */
    ViewPager pager;
    /**
     * Page the underline starts from; refresh sets it and every onPageScrolled sets it again.
     */
    int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way towards the next page, as reported by onPageScrolled; onDraw
     * uses it to blend between the two tabs.
     */
    private float currentPositionOffset = 0f;
    /**
     * Last scroll target requested, so scrollToChild can skip scrollTo when the target has not
     * changed.
     */
    private int lastScrollX = 0;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint;
    private final int indicatorHeight;
    /**
     * scrollToChild stops this far short of a tab's left edge, except at the very start of the
     * row.
     */
    private final int scrollOffset;
    private final int tabPadding;
    private final int selectedColor;
    private final int normalColor = Color.DKGRAY;
    private ViewPager.OnPageChangeListener delegatePageListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the strip's width when the tabs would not fill it, so the
        // weighted tabs share that width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this turns drawing on so the underline appears.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounded to nearest: at density 2, 3dp gives (int) 6.5 = 6.
        indicatorHeight = (int) (3 * density + 0.5f);
        scrollOffset = (int) (52 * density + 0.5f);
        tabPadding = (int) (20 * density + 0.5f);
        selectedColor = getResources().getColor(R.color.text_blue);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(selectedColor);
    }

    @Override
    public void setViewPager(ViewPager view) {
        this.pager = view;
        // refresh needs the adapter; note that the pager field is already assigned when this
        // throws.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("Set an adapter on the ViewPager before giving it to the tab strip.");
        }
        // Removing first means a repeated call does not register the strip twice.
        view.removeOnPageChangeListener(this);
        view.addOnPageChangeListener(this);
        refresh();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // The pager reports the move back through the listener that was just registered, whenever
        // the page actually changes.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    @Override
    public void refresh() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // Each tab gets width 0 and weight 1, so all tabs split the row's width equally; a null
        // title shows as empty text.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Takes the pager's page so that the underline and colours match it even before any scroll
        // callback arrives.
        currentPosition = pager.getCurrentItem();
        updateTabColors();
        getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
    }

    private void updateTabColors() {
        // Colours follow the pager's selected item, not currentPosition, which is the left page of
        // a scroll and can differ from it.
        int selected = pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? selectedColor : normalColor);
        }
    }

    /**
     * Scrolls so the tab at position, moved by offset pixels, stays in view.
     */
    void scrollToChild(int position, int offset) {
        // There is nothing to scroll to before refresh has built the tabs.
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        // Example: tab 2 at left 300px, offset 40 and scrollOffset 104 give 300 + 40 - 104 = 236;
        // the first tab with no offset scrolls to exactly 0.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        // onPageScrolled calls this on every frame, so an unchanged target skips the scroll.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout-editor previews and an empty strip draw no underline.
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Between two pages the line slides towards the next tab.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend: with offset 0.25, the current tab at 0..200 and the next at 200..400,
            // the line runs from 50 to 250.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // The bar fills the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the visible pair; positionOffset is how far the next page
        // has moved in.
        currentPosition = position;
        currentPositionOffset = positionOffset;
        if (tabsContainer.getChildCount() > position) {
            // The offset scales with the current tab's width, so the strip scrolls in step with
            // the swipe.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
        }
        // Redraws so onDraw picks up the new position and fraction.
        invalidate();
        if (delegatePageListener != null) {
            delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabColors();
        if (delegatePageListener != null) {
            delegatePageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once a drag or fling settles, snaps the scroll to the selected tab with no offset.
            scrollToChild(pager.getCurrentItem(), 0);
        }
        if (delegatePageListener != null) {
            delegatePageListener.onPageScrollStateChanged(state);
        }
    }
}

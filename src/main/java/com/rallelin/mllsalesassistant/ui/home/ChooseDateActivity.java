/*
 * Shows a month calendar in a ViewPager that recycles three CalendarCard views through
 * CalendarPagerAdapter, starting at page 498. The buttons move the pager one page either way,
 * onMonthRefreshed puts the shown month number in the header, and picking a day only finishes the
 * activity, with no result set. Paging is handled in two steps that must run in order for each
 * page: trackPageChange records the direction by comparing the new index with lastPosition, then
 * animateSlide moves the card at that position a month forward or back and clears the direction.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.views.calendarview.CalendarCard;
import com.rallelin.mllsalesassistant.views.calendarview.CalendarPagerAdapter;
import com.rallelin.mllsalesassistant.views.calendarview.CustomDate;
import com.umeng.analytics.MobclickAgent;

/**
 * <日历选择界面>
 */
public class ChooseDateActivity extends Activity implements View.OnClickListener, CalendarCard.CalendarCallback {
    private ViewPager viewPager;

    private ImageButton preMonthButton, nextMonthButton;

    private TextView monthText;

    private CalendarCard[] calendarCards;

    /**
     * Must equal the start page set in setupPager so that the first move compares correctly: going
     * to 499 marks RIGHT, going to 497 marks LEFT.
     */
    private int lastPosition = 498;
    
    /**
     * NO_SILDE means no move is waiting; animateSlide puts it back after each use, so a repeated
     * call without a new page change leaves the cards alone.
     */
    private SlideDirection slideDirection = SlideDirection.NO_SILDE;
    
    enum SlideDirection {RIGHT, LEFT, NO_SILDE};
    
    private CalendarPagerAdapter<CalendarCard> pagerAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_date);
        
        viewPager = (ViewPager) findViewById(R.id.vp_calendar);
        preMonthButton = (ImageButton) findViewById(R.id.btnPreMonth);
        nextMonthButton = (ImageButton) findViewById(R.id.btnNextMonth);
        monthText = (TextView) findViewById(R.id.tvCurrentMonth);
        
        preMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        
        // Three cards serve every page: page p uses card p % 3. So the start page 498 uses card 0
        // and page 499 uses card 1.
        CalendarCard[] cards = new CalendarCard[3];
        for(int i = 0; i < 3; i++){
            CalendarCard card = new CalendarCard(this, this, null);
            cards[i] = card;
        }
        
        pagerAdapter = new CalendarPagerAdapter<CalendarCard>(cards);
        
        setupPager();
    }
    
    private void setupPager(){
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(498);
        viewPager.setOnPageChangeListener(new DatePageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnPreMonth:
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            break;
        case R.id.btnNextMonth:
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            break;
        }
    }
    
    @Override
    public void onDaySelected(CustomDate date) {
        finish();

    }

    @Override
    public void onMonthRefreshed(CustomDate date) {
        monthText.setText(date.month + "月");
    }
    
    void trackPageChange(int index){
        // An equal index leaves the previous direction in place and only updates lastPosition.
        if(index > lastPosition){
            slideDirection = SlideDirection.RIGHT;
        }else if(index < lastPosition){
            slideDirection = SlideDirection.LEFT;
        }
        lastPosition = index;
    }
    
    void animateSlide(int currentPosition){
        // The views are read back from the adapter each time rather than taken from the cards
        // built in onCreate.
        calendarCards = pagerAdapter.getViews();
        if(slideDirection == SlideDirection.RIGHT){
            // Only the card at the new position changes, by one month, which keeps the three
            // recycled cards one month apart.
            calendarCards[currentPosition % calendarCards.length].nextMonth();
        }else if(slideDirection == SlideDirection.LEFT){
            calendarCards[currentPosition % calendarCards.length].prevMonth();
        }
        slideDirection = SlideDirection.NO_SILDE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics tracks the page through a paired onResume/onPause report, so the two
        // calls must stay together.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

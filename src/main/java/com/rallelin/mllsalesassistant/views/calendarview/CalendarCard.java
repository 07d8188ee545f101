/*
 * Custom view that draws a six-row by seven-column month grid for the month held in the static
 * today field. Leading and trailing cells are filled with days from the neighbouring months.
 * refreshCells rebuilds every DayCell through CalendarUtils and then notifies both listeners.
 * onSizeChanged computes the square cellSize that onDraw and onTouchEvent share. A tap maps to a
 * cell, reports that cell's date and rebuilds the grid. Because today is static, prevMonth and
 * nextMonth shift the month for every instance, and constructing any instance resets it.
 */
package com.rallelin.mllsalesassistant.views.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Date;

public class CalendarCard extends View {

	public interface CalendarCallback {
		public void onDaySelected(CustomDate date);
		public void onMonthRefreshed(CustomDate date);
	}

	public interface OnMonthChangeListener {
		public void onMonthChanged(CustomDate date);
	}

	private static final int DAYS_PER_WEEK = 7;
	/**
	 * Six rows fit any month: at most 6 leading cells plus 31 days is 37, which is under 42.
	 */
	private static final int ROWS = 6;

	enum DayType {
		/**
		 * UNREACH_DAY marks days after today in the current month.
		 */
		TODAY, CURRENT_MONTH_DAY, PAST_MONTH_DAY, NEXT_MONTH_DAY, UNREACH_DAY;
	};

	class DayCell {
		public CustomDate date;
		public DayType type;
		public int column;
		public int row;

		public DayCell(CustomDate date, DayType type, int column, int row) {
			this.date = date;
			this.type = type;
			this.column = column;
			this.row = row;
		}

		public void draw(Canvas canvas) {
            // Text colour depends on the cell type. TODAY also gets a filled circle centred in its
            // cell.
            switch(type) {
			case CURRENT_MONTH_DAY:
				Date date_ = new Date();
				int m = date_.getMonth() + 1;
				if (m != date.getMonth()) {
					textPaint.setColor(Color.BLACK);
					break;
				}
				textPaint.setColor(Color.BLACK);
				break;
			case NEXT_MONTH_DAY:
				textPaint.setColor(Color.parseColor("#fffffe"));
				break;
			case PAST_MONTH_DAY:
				textPaint.setColor(Color.parseColor("#fffffe"));
				break;
			case UNREACH_DAY:
				textPaint.setColor(Color.BLACK);
				break;
			case TODAY:
				textPaint.setColor(Color.parseColor("#fffffe"));
				// For example, with cellSize 100, column 2 and row 1, the centre is (250, 150) and
				// the radius is 33.
				canvas.drawCircle((float) ((column + 0.5) * cellSize),
						(float) ((row + 0.5) * cellSize), cellSize/3, todayPaint);
				break;
			}
			String dayStr = date.day + "";
			// x centres the text by subtracting half its width. The baseline sits at 0.7 of the
			// row, raised by half the width of the first digit.
			canvas.drawText(dayStr,
					(float) ((column + 0.5) * cellSize - textPaint.measureText(dayStr) / 2),
					(float) ((row + 0.7) * cellSize - textPaint.measureText(dayStr, 0, 1) / 2), textPaint);
		}
	}

	class WeekRow {
		public DayCell[] cells = new DayCell[DAYS_PER_WEEK];
		public int index;

		WeekRow(int index) {
			this.index = index;
		}

		public void draw(Canvas canvas) {
			for (int i = 0; i < cells.length; i++) {
				if (cells[i] != null) {
					cells[i].draw(canvas);
				}
			}
		}
	}

	private static final int HIGHLIGHT_COLOR = Color.parseColor("#31bdc4");

	private WeekRow[] weeks = new WeekRow[ROWS];
	private CalendarCallback callback;
	/**
	 * The month being shown, not necessarily the current date. It is static, so all cards share
	 * it.
	 */
	private static CustomDate today;
	private OnMonthChangeListener monthListener;

	private int width;
	private int height;
	/**
	 * Zero until onSizeChanged runs, so taps before layout divide by zero.
	 */
	private int cellSize;

	private Paint textPaint;
	private Paint todayPaint;
	private Paint linePaint;

	private DayCell selectedCell;
	private boolean initialized;
	private int touchSlop;
	private float downX;
	private float downY;

	public CalendarCard(Context context) {
		super(context);
		init(context);
	}

	public CalendarCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CalendarCard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Only this constructor sets the callbacks. refreshCells() calls both when they are set.
	 */
	public CalendarCard(Context context, CalendarCallback callback,
					OnMonthChangeListener monthListener) {
		super(context);
		this.callback = callback;
		this.monthListener = monthListener;
		init(context);
	}

	private void init(Context context) {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		todayPaint.setStyle(Paint.Style.FILL);
		todayPaint.setColor(HIGHLIGHT_COLOR);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		linePaint.setColor(Color.parseColor("#d8d8d8"));
		initDate();
	}

	private void initDate() {
		today = new CustomDate();
		refreshCells();
	}

	private void refreshCells() {
		// Today's day of the month, used only when the shown month is the current one.
		int day = CalendarUtils.getCurrentDay();
		// Length of the previous month. getMonthDays turns month 0 into December of the prior
		// year.
		int dayInMonth = CalendarUtils.getMonthDays(today.year, today.month - 1);
		int thisMonthDays = CalendarUtils
				.getMonthDays(today.year, today.month);
		// Number of leading cells, from 0 (Sunday) to 6.
		int weekStart = CalendarUtils.getFirstWeekdayOfMonth(today.year,
				today.month);

		boolean isCurrentMonth = CalendarUtils.isCurrentMonth(today);

		int dayi = 0;
		for (int row = 0; row < ROWS; row++) {
			weeks[row] = new WeekRow(row);
			for (int col = 0; col < DAYS_PER_WEEK; col++) {
				// For example, with weekStart 3 and a 30-day month, cells 0–2 hold the previous
				// month, cells 3–32 hold days 1–30, and cells 33–41 hold next-month days 1–9.
				int cellIndex = col + row * DAYS_PER_WEEK;
				if (cellIndex >= weekStart
						&& cellIndex < weekStart + thisMonthDays) {
					dayi++;
					weeks[row].cells[col] = new DayCell(
							CustomDate.modifiDayForObject(today, dayi),
							DayType.CURRENT_MONTH_DAY, col, row);
					
					// In the current month, today's cell becomes TODAY and later days become
					// UNREACH_DAY. Earlier days stay CURRENT_MONTH_DAY.
					if (isCurrentMonth) {// 当月
						if (dayi == day) {
							CustomDate nowData = CustomDate.modifiDayForObject(today, dayi);
							weeks[row].cells[col] = new DayCell(nowData, DayType.TODAY, col, row);
						}
						
						if (dayi > day) {
							weeks[row].cells[col] = new DayCell(
									CustomDate.modifiDayForObject(today, dayi),
									DayType.UNREACH_DAY, col, row);
						}
					}
				} else if (cellIndex < weekStart) {
					// Counts back from the previous month's last day. With weekStart 3 and a
					// 31-day previous month, cells 0, 1 and 2 show 29, 30 and 31.
					weeks[row].cells[col] = new DayCell(new CustomDate(
							today.year, today.month - 1, dayInMonth
							- (weekStart - cellIndex - 1)), DayType.PAST_MONTH_DAY,
							col, row);
				} else if(cellIndex >= weekStart + thisMonthDays) {
					// The first trailing cell, where cellIndex equals weekStart plus
					// thisMonthDays, is day 1.
					weeks[row].cells[col] = new DayCell(new CustomDate(today.year,
							today.month + 1, cellIndex-weekStart-thisMonthDays+1),
							DayType.NEXT_MONTH_DAY, col, row);
				} 
			}
		}
		// Both listeners fire on every rebuild, including construction and each tap.
		if (callback != null)
			callback.onMonthRefreshed(today);
		if (monthListener != null)
			monthListener.onMonthChanged(today);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int row = 0; row < ROWS; row++) {
			//先绘制好每行
			if (weeks[row] != null)
				weeks[row].draw(canvas);
			//绘制每行分隔线
			canvas.drawLine(0, row * cellSize, width, row * cellSize, linePaint);
			
		}
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		// Cells are square and sized to the tighter dimension. For example, 700x480 gives min(80,
		// 100) = 80.
		cellSize = Math.min(height/ ROWS, width / DAYS_PER_WEEK);
		if (!initialized) {
			initialized = true;
		}
		textPaint.setTextSize(cellSize / 3);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float upX = event.getX() - downX;
			float upY = event.getY() - downY;
			// Only a tap that moves less than touchSlop on both axes selects a cell. Larger moves
			// are ignored here.
			if (Math.abs(upX) < touchSlop && Math.abs(upY) < touchSlop) {
				onCellClick((int) (downX / cellSize), (int) (downY / cellSize));
			}
			break;
		}

		// Returning true claims the gesture so that ACTION_UP is delivered.
		return true;
	}

	private void onCellClick(int col, int row) {
		// Ignores taps to the right of or below the square grid.
		if (col >= DAYS_PER_WEEK || row >= ROWS)
			return;
		if (selectedCell != null) {
			// Puts the stored copy of the previously selected cell back into its slot.
			weeks[selectedCell.row].cells[selectedCell.column] = selectedCell;
		}
		if (weeks[row] != null) {
			// The copy shares its CustomDate object with the grid cell.
			selectedCell = new DayCell(weeks[row].cells[col].date,
					weeks[row].cells[col].type, weeks[row].cells[col].column,
					weeks[row].cells[col].row);
			CustomDate date = weeks[row].cells[col].date;
			// week gets the column, which is the weekday with Sunday as 0, because the grid starts
			// on Sunday.
			date.week = col;
			if (callback != null)
				callback.onDaySelected(date);

			// Rebuilds every cell and fires onMonthRefreshed and onMonthChanged again.
			refresh();
		}
	}

	public void prevMonth() {
		if (today.month == 1) {
			today.month = 12;
			today.year--;
		} else {
			today.month--;
		}
		// The old selection refers to another month's grid, so it is dropped.
		selectedCell = null;
		refresh();
	}

	public void nextMonth() {
		if (today.month == 12) {
			today.month = 1;
			today.year++;
		} else {
			today.month++;
		}
		selectedCell = null;
		refresh();
	}

	public void refresh() {
		refreshCells();
		invalidate();
	}

}

/*
 * Splits its text at the widest prefix that fits the view's width minus horizontal padding and
 * hands both parts to a ScaleCallback, leaving the shown text unchanged. Text changes and width
 * changes both run fitText, which keeps the last split in fields; only fits made after
 * setChangedAfter reach the callback.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;

public class AutoScaleTextView extends TextView {

	/**
	 * Scratch copy of the view's paint, refreshed before each fit so measuring follows the current
	 * text size and typeface.
	 */
	private Paint paint = null;
	private ScaleCallback callback = null;
	private String fittedText;
	private String overflowText;

	public interface ScaleCallback {
		public void onTextFitted(AutoScaleTextView textView, String fittedText,
				String overflowText);
	}

	public AutoScaleTextView(Context context) {
		this(context, null);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.autoScaleTextViewStyle);
	}

	public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleTextView, defStyle, 0);

		a.recycle();
	}

	public void setChangedAfter(ScaleCallback callback) {
		this.callback = callback;
	}

	// Cuts the text down to what fits the width and reports the fitted part and the rest
	private void fitText(String text, int availableWidth) {

		// Null text, empty text or a zero width does nothing: the fields keep the previous split
		// and no callback fires.
		if (availableWidth > 0 && text != null && !"".equals(text)) {
			// Example: a width of 200 with padding 10 and 10 leaves 180 for the text.
			availableWidth -= this.getPaddingLeft() + this.getPaddingRight();

			paint.set(this.getPaint());

			fittedText = text;

			// Drops one character per pass: if "ABCDEF" measures 210 and "ABCDE" measures 175, one
			// pass leaves "ABCDE". If not even one character fits, the prefix ends empty.
			while (fittedText.length() > 0 && paint.measureText(fittedText) > availableWidth) {

				if (fittedText.length() > 0) {
					fittedText = fittedText.substring(0, fittedText.length() - 1);
				}
			}

			if(fittedText.length() < text.length()) {
				this.overflowText = text.substring(fittedText.length());
			} else {
				// Text that fits whole reports null as overflow, not an empty string.
				this.overflowText = null;
			}

			if (callback != null) {
				callback.onTextFitted(this, fittedText, overflowText);
			}

		}
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
			final int before, final int after) {
		// Width is zero before the first layout, so text set inside the super constructor, while
		// paint is still null, is skipped.
		if (this.getWidth() > 0) {
			fitText(text.toString(), this.getWidth());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only width changes refit; a height-only resize or a shrink to zero does not.
		if (w != oldw && w > 0) {
			fitText(this.getText().toString(), w);
		}
	}

}

/*
 * An EditText with a clear icon in the right compound-drawable slot, shown only while the field
 * has focus and text. Tapping the icon area empties the field. The view listens to its own focus
 * and text changes to toggle the icon, and can attach a horizontal shake animation. Because it
 * registers itself as its own focus listener, a caller's setOnFocusChangeListener replaces it and
 * stops focus-driven icon updates.
 */
package com.rallelin.mllsalesassistant.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.utils.DisplayUtils;

public class VerifiClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearIcon;


    private boolean hasFocus;

    public VerifiClearEditText(Context context) {
        this(context, null);
    }

    public VerifiClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }


    public VerifiClearEditText(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);

        initClearIcon();

    }


    private void initClearIcon() {

        // Index 2 is the right slot; a right drawable set in XML is used, otherwise the default
        // icon.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(
                    R.drawable.del_blue);
        }

        // setCompoundDrawables does not size drawables, so the bounds are set here to 17 dp
        // square.
        clearIcon.setBounds(0, 0, DisplayUtils.dpToPx(getContext(), 17), DisplayUtils.dpToPx(getContext(), 17));

        // Hidden until focus arrives while text is present.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The icon sits in slot 2 only while visible, so a tap there while it is hidden falls
            // through.
            Drawable drawable = getCompoundDrawables()[2];
            if (drawable == null) {
                return super.onTouchEvent(event);
            }

            // Hit test on x only, inside the right drawable area. For example, width 300, total
            // right padding 50 and right padding 10 give 250 < x < 290.
            boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                    && (event.getX() < (getWidth() - getPaddingRight()));

            if (isInnerWidth) {
                // setText fires onTextChanged, which hides the icon while focused.
                setText("");
            }
        }
        return super.onTouchEvent(event);

    }


    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // Regaining focus shows the icon only if text is present.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }


    private void setClearIconVisible(boolean visible) {

        Drawable right = visible ? clearIcon : null;

        // Leaves the left, top and bottom drawables as they are.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);

    }


    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Text changes made while unfocused leave the icon hidden.
        if (hasFocus) {

            setClearIconVisible(s.length() > 0);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }


    public void afterTextChanged(Editable s) {
    }


    public void setShakeAnimation() {

        // setAnimation only attaches the animation; unlike startAnimation, it does not invalidate
        // the view itself.
        this.setAnimation(createShakeAnimation(5));

    }

    private Animation createShakeAnimation(int counts) {

        // Moves x toward 10 px. CycleInterpolator applies a sine over 5 cycles, so the view swings
        // between -10 and +10 px five times in 1000 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);

        return translateAnimation;

    }
}

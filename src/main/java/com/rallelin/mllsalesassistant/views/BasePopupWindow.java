package com.rallelin.mllsalesassistant.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-size, focusable popup around an inflated view. Subclasses look up their views in initView,
 * wire them in initListener and fill them in initData; all three run from the constructor in that
 * order.
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected View rootView;

    public BasePopupWindow(View rootView) {
        // The last argument makes the popup focusable, so it receives key input such as back.
        super(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.rootView = rootView;
        // A background is needed for outside touches and the back key to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // initView, initListener and initData run during construction, before the subclass's field
        // initialisers and constructor body, so they must not rely on subclass fields.
        initView();
        initListener();
        initData();
    }

    public abstract void initData();

    public abstract void initView();

    public abstract void initListener();

    public View findView(int id) {
        return rootView.findViewById(id);
    }
}

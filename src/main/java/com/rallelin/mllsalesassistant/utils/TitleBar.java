/*
 * Wraps a title-bar layout: the constructor looks up its child views once, and chained setters
 * then fill in and reveal only the parts a screen needs. Each setter that returns TitleBar returns
 * this, so calls can be strung together after construction. Clicks are grouped on a left layout, a
 * right layout and a chat-info layout rather than on single icons. When no back listener is given,
 * BackClickListener finishes the held Activity.
 */
package com.rallelin.mllsalesassistant.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;

public class TitleBar {
    /**
     * The same object as container once initViews has run; the background setters paint it.
     */
    View rootView;

    /**
     * Read by BackClickListener, which finishes this Activity when the default back action fires.
     */
    Activity activity;

    View titleLeftLayout;
    ImageView backIcon;
    TextView titleText;
    ImageView titleImage;
    ImageView infoIcon;
    ImageView moreIcon;
    Button infoButton;
    SearchView searchView;
    TextView searchEdit;
    View searchLayout;

    View rightLayout;

    View chatInfoLayout;
    ImageView phoneIcon;
    ImageView headIcon;

    /**
     * May be null; initViews then leaves every view field null.
     */
    View container;

    public TitleBar(Activity activity, View container) {
        this.activity = activity;
        this.container = container;
        initViews();
    }

    /**
     * 初始化标题栏中的控件
     */
    public void initViews() {
        // Each lookup is by id inside container, so a layout lacking an id gives null for that
        // field only.
        if (container != null) {
            rootView = container;
            titleLeftLayout = container.findViewById(R.id.rl_title_left);

            backIcon = (ImageView) container.findViewById(R.id.iv_back);
            infoIcon = (ImageView) container.findViewById(R.id.iv_info);
            titleText = (TextView) container.findViewById(R.id.tv_title);
            titleImage = (ImageView) container.findViewById(R.id.im_title);
            moreIcon = (ImageView) container.findViewById(R.id.title_more_iv);
            infoButton = (Button) container.findViewById(R.id.btn_info);
            searchView = (SearchView) rootView.findViewById(R.id.sv_title);
            searchEdit = (TextView) rootView.findViewById(R.id.search_edit);
            searchLayout = rootView.findViewById(R.id.ll_search);
            rightLayout = container.findViewById(R.id.rl_title_right);

            chatInfoLayout = container.findViewById(R.id.rl_title_right_chat_info);
            phoneIcon = (ImageView) container.findViewById(R.id.iv_phone);
            headIcon = (ImageView) container.findViewById(R.id.iv_head_info);
        }
    }

    /**
     * 设置标题栏的背景
     *
     * @param res
     * @return
     */
    public TitleBar setBackgroundRes(Integer res) {
        // A null res leaves the current background as it is.
        if (res != null) {
            rootView.setBackgroundResource(res);
        }
        return this;
    }

    /**
     * 设置标题栏的背景
     *
     * @param color
     * @return
     */
    public TitleBar setBackgroundColor(Integer color) {
        if (color != null && rootView != null) {
            rootView.setBackgroundColor(color);
        }
        return this;
    }

    /**
     * 设置标题栏的返回按钮
     *
     * @param backIconId 如果为null，就是使用默认的图标
     * @return
     */
    public TitleBar setBackIcon(Integer backIconId,
                                View.OnClickListener listenerId) {
        // The click goes on titleLeftLayout, the whole left area, not on the icon; a null listener
        // installs BackClickListener so a tap finishes the Activity. A null backIconId keeps the
        // layout's own image.
        if (backIcon != null) {
            if (backIconId != null) {
                backIcon.setImageResource(backIconId);
            }
            if (listenerId != null) {
                titleLeftLayout.setOnClickListener(listenerId);
            } else {
                titleLeftLayout.setOnClickListener(new BackClickListener(this));
            }
            backIcon.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置标题的文字,使用默认的颜色
     *
     * @param title
     * @return
     */
    public TitleBar setTitle(String title) {
        if (titleText != null) {
            // A null or empty title keeps the existing text and color; white is applied only
            // together with new text.
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
                titleText.setTextColor(Color.WHITE);
            }
        }
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置标题的图片
     *
     * @param titleImageRes
     * @return
     */
    public TitleBar setTitleImage(Integer titleImageRes) {
        // A null resource keeps the current image, yet the view is still made visible.
        if (titleImage != null)
            if (titleImageRes != null)
                titleImage.setImageResource(titleImageRes);
        titleImage.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置标题的文字，和颜色
     *
     * @param title
     * @param color
     * @return
     */
    public TitleBar setTitle(String title, Integer color) {
        // Text and color are independent: either may be null, and only the one given changes.
        if (titleText != null) {
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            if (color != null) {
                titleText.setTextColor(color);
            }
        }
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置标题栏的右侧的Icon
     *
     * @return
     */
    public TitleBar setInfoIcon(Drawable infoIconDrawable,
                                View.OnClickListener listener) {
        // The listener goes on rightLayout, so taps anywhere in the right area fire it; a null
        // listener keeps any earlier one.
        if (infoIcon != null) {
            if (infoIconDrawable != null) {
                infoIcon.setImageDrawable(infoIconDrawable);
            }

            if (listener != null) {
                rightLayout.setOnClickListener(listener);
            }
            infoIcon.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; unlike the setters it returns nothing, so it cannot
     * be chained.
     */
    public void setInfoVisibility(int visibility) {
        infoIcon.setVisibility(visibility);
    }

    /**
     * 设置标题栏更多选项
     *
     * @return
     */
    public TitleBar setMoreIcon(Drawable infoIconDrawable,
                                View.OnClickListener listener) {
        // A null drawable keeps the current image; the listener is set on titleLeftLayout, the
        // same layout setBackIcon uses, so whichever of the two is called later decides the left
        // click.
        if (moreIcon != null) {
            if (infoIconDrawable != null) {
                moreIcon.setImageDrawable(infoIconDrawable);
            }
            if (listener != null) {
                titleLeftLayout.setOnClickListener(listener);
            }
            moreIcon.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置标题栏右侧的文字按钮
     */
    public TitleBar setInfoButton(String title, Integer color,
                                  View.OnClickListener listener) {
        if (infoButton != null) {
            if (!TextUtils.isEmpty(title)) {
                infoButton.setText(title);
            }
            if (listener != null) {
                infoButton.setOnClickListener(listener);
            }
            if (color != null) {
                infoButton.setTextColor(color);
            }
            // Clearing the background leaves a bare text button in the bar.
            infoButton.setBackground(null);
            infoButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置搜索
     */
    public TitleBar setSearch(View.OnClickListener listener, String formerTitle) {
        if (searchView != null) {
            if (listener != null) {
                searchView.setOnClickListener(listener);
            }
            // Focus is requested only when formerTitle is null or empty.
            if (TextUtils.isEmpty(formerTitle)) {
                searchView.setFocusable(true);    //设置输入框可聚焦
                searchView.requestFocus();  //自动获取焦点
            }
            searchView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置搜索提示
     */
    public void setSearchHint(String hint) {
        // The hint goes on searchEdit, a separate text view, not on searchView; a null or empty
        // hint keeps the current one.
        if (!TextUtils.isEmpty(hint)) {
            searchEdit.setHint(hint);
        }
    }

    public View getBackIcon() {
        return backIcon;
    }

    public View getRightLayout() {
        return rightLayout;
    }

    public ImageView getInfoIcon() {
        return infoIcon;
    }

    /**
     * 设置电话，和更多信息
     * @param phoneListener
     * @param infoListener
     * @param phoneRes
     * @param infoRes
     * @return
     */
    public TitleBar setChatInfoIcons(View.OnClickListener phoneListener,View.OnClickListener infoListener,Integer phoneRes,Integer infoRes){
        // Each null argument leaves that listener or image as it was, and the chat-info group is
        // shown in every case.
        if (null != phoneListener) {
            phoneIcon.setOnClickListener(phoneListener);
        }
        if (null != infoListener) {
            headIcon.setOnClickListener(infoListener);
        }

        if (null != phoneRes) {
            phoneIcon.setImageResource(phoneRes);
        }
        if (null != infoRes) {
            headIcon.setImageResource(infoRes);
        }

        chatInfoLayout.setVisibility(View.VISIBLE);

        return this;
    }
}

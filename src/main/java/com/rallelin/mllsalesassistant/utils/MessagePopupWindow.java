/*
 * Shows a small dropdown popup with two clickable items below an anchor view, reusing the same
 * PopupWindow between shows until dismissPopup clears it. showPopup must run first because it
 * stores the Activity that createPopup inflates the layout from. The caller's click listener is
 * attached to both items, so it must tell them apart by view. Touching the popup's content
 * dismisses and discards it.
 */
package com.rallelin.mllsalesassistant.utils;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.rallelin.mllsalesassistant.R;

public class MessagePopupWindow {

    private PopupWindow popupWindow;
    private Activity activity;

    /**
     * 构建一个弹出框
     */
    public PopupWindow getPopupWindow(View.OnClickListener onItemsClickListener) {
        // An existing popup is dismissed and handed back as it is, so a new click listener passed
        // in is ignored until dismissPopup clears the field.
        if (null != popupWindow) {
            popupWindow.dismiss();
            return popupWindow;
        } else {
            createPopup(onItemsClickListener);
            return popupWindow;
        }
    }

    private void createPopup(View.OnClickListener onItemsClickListener) {
        View popupWindow_view = this.activity.getLayoutInflater().inflate(R.layout.mll_message_list_pop, null, false);
        popupWindow = new PopupWindow(popupWindow_view, DisplayUtils.dpToPx(this.activity, 140.0F), DisplayUtils.dpToPx(this.activity, 95.0F), true);
        popupWindow_view.setOnTouchListener(new PopupTouchDismissListener(this));
        popupWindow_view.setOnKeyListener(new PopupKeyListener(this));
        View MsgPopAddFriends = popupWindow_view.findViewById(R.id.msg_pop_addfriends);
        View MsgPopScan = popupWindow_view.findViewById(R.id.msg_pop_scan);
        MsgPopAddFriends.setOnClickListener(onItemsClickListener);
        MsgPopScan.setOnClickListener(onItemsClickListener);
    }

    public void dismissPopup() {
        if ((popupWindow != null) && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void showPopup(View anchor, View.OnClickListener onItemsClickListener, Activity activity) {
        this.activity = activity;
        this.getPopupWindow(onItemsClickListener);
        popupWindow.showAsDropDown(anchor);
    }
}

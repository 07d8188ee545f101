/*
 * Builds the sheet in code each time showMenu runs: a vertical LinearLayout with the item rows,
 * then the cancel row, placed in a title-less Dialog pinned to the bottom edge at full width. The
 * fluent setters only record settings, so they must be called before showMenu to take effect. Each
 * item row carries its index in an ItemClick. Choosing an item while a listener is set does not
 * close the sheet; the caller closes it with dismiss.
 */
package com.rallelin.mllsalesassistant.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS-style sheet that slides up from the bottom with one row per item and a cancel row. A tap on
 * an item reports its position (0 for the first item) to the ChoosePicListener.
 */
public class ActionSheetDialog {

    public interface ChoosePicListener {
        void onChoose(int position);
    }

    private final Activity activity;
    /**
     * Row order as shown; addItems appends, so repeated calls and duplicate titles each become
     * another row.
     */
    private final List<String> items = new ArrayList<String>();
    private String cancelTitle = "取消";
    /**
     * Applied to the dialog through setCanceledOnTouchOutside when showMenu builds it.
     */
    private boolean cancelableOnTouchOutside = true;
    private ChoosePicListener listener;
    /**
     * Replaced by every showMenu call, so dismiss acts only on the dialog built last.
     */
    private Dialog dialog;

    public ActionSheetDialog(Activity activity) {
        this.activity = activity;
    }

    public ActionSheetDialog addItems(String... titles) {
        for (String title : titles) {
            items.add(title);
        }
        return this;
    }

    public ActionSheetDialog setCancelButtonTitle(String title) {
        cancelTitle = title;
        return this;
    }

    public ActionSheetDialog setCancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public ActionSheetDialog setItemClickListener(ChoosePicListener listener) {
        this.listener = listener;
        return this;
    }

    public void showMenu() {
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        int margin = dp(8);
        sheet.setPadding(margin, margin, margin, margin);

        for (int i = 0; i < items.size(); i++) {
            TextView item = createRow(items.get(i), Color.parseColor("#007aff"));
            item.setOnClickListener(new ItemClick(i));
            LinearLayout.LayoutParams params = rowParams();
            // Rows after the first get a 1 px gap above them, which separates the white rows.
            params.topMargin = i == 0 ? 0 : 1;
            sheet.addView(item, params);
        }
        TextView cancel = createRow(cancelTitle, Color.parseColor("#ff3b30"));
        cancel.setOnClickListener(new ItemClick(-1));
        LinearLayout.LayoutParams cancelParams = rowParams();
        // The cancel row sits one margin (8 dp) below the item group.
        cancelParams.topMargin = margin;
        sheet.addView(cancel, cancelParams);

        // requestWindowFeature has to come before setContentView, which is why the title is
        // removed first.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // MATCH_PARENT on the window attributes makes the sheet span the screen width; the sheet's
        // own 8 dp padding keeps the rows off the edges.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView createRow(String text, int color) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    private LinearLayout.LayoutParams rowParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48));
    }

    /**
     * Same rounding as DisplayUtils.dpToPx: 48 dp at density 1.33 is 63.84, plus 0.5 is 64.34,
     * cast to 64.
     */
    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Position -1 is the cancel row, which only closes the sheet.
     */
    private class ItemClick implements View.OnClickListener {
        private final int position;

        ItemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The cancel row, and any row when no listener is set, just closes the sheet;
            // otherwise the index 0 to n-1 goes to the listener.
            if (position < 0) {
                dismiss();
            } else if (listener != null) {
                listener.onChoose(position);
            } else {
                dismiss();
            }
        }
    }
}

/*
 * Shows and dismisses one loading dialog holding a message, kept in a static field that both show
 * overloads and the dismiss call share. A show request is ignored while the stored dialog is still
 * showing, so the first message stays until dismissLoadingDialog runs. Each accepted show inflates
 * the layout and builds a fresh Dialog, replacing the stored reference.
 */
package com.rallelin.mllsalesassistant.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;

public class LoadingDialog {

    /**
     * Static, so it lives as long as the class and holds the last built dialog until the next show
     * replaces it.
     */
    private static Dialog dialog;

    /**
     * 显示加载提示框
     *
     * @param context
     * @param message
     * @param cancelAble
     */
    public static void showLoadingDialog(Activity context, String message,
                                         boolean cancelAble) {

        // Builds only when no dialog exists or the last one is no longer visible.
        if (dialog == null || !dialog.isShowing()) {
            try {
                // Inflated with a null parent, so the layout params are supplied in setContentView
                // below.
                View view = LayoutInflater.from(context).inflate(
                        R.layout.layout_loading_dialog, null);

                TextView messageView = (TextView) view
                        .findViewById(R.id.id_tv_loading_dialog_text);

                messageView.setText(message);

                dialog = new Dialog(context, R.style.loading_dialog_style);

                dialog.setCancelable(cancelAble);

                dialog.setContentView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                dialog.show();

            } catch (Exception e) {
                // Any failure while inflating or showing is only printed; the caller gets no
                // signal and no dialog appears.
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示加载提示框
     *
     * @param context
     * @param message
     * @param cancelAble
     */
    public static void showLoadingDialog(Context context, String message,
                                         boolean cancelAble) {

        // Same steps as the Activity overload; Java picks this one when the argument's static type
        // is Context but not Activity.
        if (dialog == null || !dialog.isShowing()) {
            try {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.layout_loading_dialog, null);

                TextView messageView = (TextView) view
                        .findViewById(R.id.id_tv_loading_dialog_text);

                messageView.setText(message);

                dialog = new Dialog(context, R.style.loading_dialog_style);

                dialog.setCancelable(cancelAble);

                dialog.setContentView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void dismissLoadingDialog() {

        // cancel also dismisses the dialog. The stored reference is kept, and the next show
        // replaces it.
        if (dialog != null && dialog.isShowing()) {

            dialog.cancel();

        }

    }
}

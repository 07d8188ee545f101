/*
 * Reacts to a PickerView selection by showing a short toast on the given TextActivity that repeats
 * the chosen text after a fixed label.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.widget.Toast;

import com.rallelin.mllsalesassistant.views.PickerView;

class SecondPickListener implements PickerView.OnSelectListener {
    final TextActivity activity;

    SecondPickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String text) {
        Toast.makeText(activity, "选择了 " + text, Toast.LENGTH_SHORT).show();
    }
}

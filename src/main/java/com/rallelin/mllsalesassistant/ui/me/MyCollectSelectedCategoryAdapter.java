/*
 * Draws each row of the style filter list for MyCollectActivity, checking and colouring the row
 * that matches the activity's styleFilter and greying the rest. When no style filter is set, row 0
 * is shown as selected. Otherwise rows match by name, so rows that share a name would all show as
 * selected.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.base.CommonAdapter;
import com.rallelin.mllsalesassistant.contentprovider.bean.MyRowsBean;

import java.util.List;

/**
 * style filter list adapter
 */
class MyCollectSelectedCategoryAdapter extends CommonAdapter<MyRowsBean> {
    final MyCollectActivity activity;

    MyCollectSelectedCategoryAdapter(MyCollectActivity activity, Context context, List<MyRowsBean> list, int itemId) {
        super(context, list, itemId);
        this.activity = activity;
    }

    @Override
    public void convert(View view, MyRowsBean item, int position) {
        CheckBox checkBox1 = (CheckBox) view.findViewById(R.id.checkBox_list_css);
        TextView textView = (TextView) view.findViewById(R.id.name);
        // A null styleFilter counts as choosing row 0.
        if (activity.styleFilter == null && position == 0) {
            checkBox1.setChecked(true);
            textView.setTextColor(activity.getResources().getColor(R.color.btn_bg));
        } else if (activity.styleFilter != null && item.getCatName() != null
                && item.getCatName().equals(activity.styleFilter.getCatName())) {
            checkBox1.setChecked(true);
            textView.setTextColor(activity.getResources().getColor(R.color.btn_bg));
        } else {
            // Every branch sets both the checkbox and the colour, so a row view reused from a
            // selected row does not keep its old state.
            checkBox1.setChecked(false);
            textView.setTextColor(activity.getResources().getColor(R.color.black));
        }
        // Shows name and count, e.g. name "Modern" with number 5 gives "Modern(5)"; a null name
        // prints as "null".
        textView.setText(item.getCatName() + "(" + item.getNumber() + ")");
    }
}

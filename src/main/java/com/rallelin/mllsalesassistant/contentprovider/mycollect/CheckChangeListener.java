/*
 * Keeps the adapter's checkedGoodsIds in step with a row checkbox. On each click it reads the new
 * checked state, then adds the row's goods id (skipping duplicates) or removes it, and only then
 * calls onItemCheckChanged. Because it is a click listener, the setChecked calls made during
 * binding do not trigger it.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.view.View;
import android.widget.CheckBox;

import com.rallelin.mllsalesassistant.utils.LogUtils;

class CheckChangeListener implements android.view.View.OnClickListener {
    final MyCollectAdapter owner;
    final int position;

    CheckChangeListener(MyCollectAdapter owner, int pos) {
        this.owner = owner;
        position = pos;
    }

    public void onClick(View view) {
        boolean flag = ((CheckBox) view).isChecked();
        String s = owner.items.get(position).getGoods_id();
        if (flag) {
            if (!owner.checkedGoodsIds.contains(s)) {
                owner.checkedGoodsIds.add(s);
            }
        } else {
            LogUtils.debug("tag", "++++remove" + s);
            owner.checkedGoodsIds.remove(s);
        }
        owner.onItemCheckChanged(Boolean.valueOf(flag), s, position);
    }


}

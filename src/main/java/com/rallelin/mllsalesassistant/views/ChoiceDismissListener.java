/*
 * Dismisses the owning ChoiceDialog on any click; it is attached to the shadow area.
 */
package com.rallelin.mllsalesassistant.views;

import android.view.View;

/**
 * 点击空白区域取消
 * */
class ChoiceDismissListener implements View.OnClickListener {

	final ChoiceDialog owner;

	ChoiceDismissListener(ChoiceDialog ownerVal) {
		owner = ownerVal;
	}

	public void onClick(View v) {
		owner.dismiss();
	}
}

/*
 * Click listener bound to a MeActivity; its onClick is empty, so clicks do nothing.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.view.View;

class MeClickListener implements View.OnClickListener {
	final MeActivity activity;
	
	MeClickListener(MeActivity activity){
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
    }

}

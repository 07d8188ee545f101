/*
 * Click listener bound to an ArchitectRecommendActivity whose onClick is empty, so clicks routed
 * here do nothing.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.view.View;

class ArchitectClickListener implements View.OnClickListener {
	final ArchitectRecommendActivity activity;
	
	ArchitectClickListener(ArchitectRecommendActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}

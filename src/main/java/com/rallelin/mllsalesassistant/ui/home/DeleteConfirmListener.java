/*
 * Confirms deleting one note image: it removes the item at the long-pressed position, then
 * rebuilds the image adapter and resizes the list.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

import com.rallelin.mllsalesassistant.adapter.NoteImagesAdapter;

class DeleteConfirmListener implements View.OnClickListener {

	final NoteLongClickListener parent;
	final int position;

	DeleteConfirmListener(NoteLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// position was captured when the dialog opened; items is the list given to
		// NoteLongClickListener.
		parent.items.remove(position);
		parent.activity.imagePaths = parent.items;
		parent.activity.imageAdapter = new NoteImagesAdapter(parent.activity.context,
				parent.activity.imagePaths);
		parent.activity.imageList.setAdapter(parent.activity.imageAdapter);
		parent.activity.imageAdapter.notifyDataSetChanged();
		// The height is recomputed after the new adapter is set, so it counts the remaining rows.
		parent.activity.setListViewHeight(parent.activity.imageList);
	}
}

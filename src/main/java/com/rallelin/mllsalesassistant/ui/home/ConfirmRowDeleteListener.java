/*
 * Confirm handler for the row delete dialog: drops the long-pressed entry from
 * CreateNoteActivity's imagePaths, then rebuilds and reattaches the image adapter and resizes the
 * list.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

import com.rallelin.mllsalesassistant.adapter.NoteImagesAdapter;

class ConfirmRowDeleteListener implements View.OnClickListener {
  final DeleteRowLongClickListener parent;
  final int position;

  ConfirmRowDeleteListener(DeleteRowLongClickListener parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  public void onClick(View v) {
    // The position is fixed when the dialog opens; an index past the list's end throws here.
    this.parent.activity.imagePaths.remove(this.position);
    this.parent.activity.imageAdapter = new NoteImagesAdapter(this.parent.activity.context, this.parent.activity.imagePaths);
    this.parent.activity.imageList.setAdapter(this.parent.activity.imageAdapter);
    this.parent.activity.imageAdapter.notifyDataSetChanged();
    this.parent.activity.setListViewHeight(this.parent.activity.imageList);
  }
}

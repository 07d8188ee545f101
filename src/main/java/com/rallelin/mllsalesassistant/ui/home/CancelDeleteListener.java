/*
 * Cancel-button handler for the image delete dialog; its click does nothing, so imagePaths stays
 * unchanged.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class CancelDeleteListener implements View.OnClickListener {
  final DeleteItemLongClickListener parent;

  CancelDeleteListener(DeleteItemLongClickListener parent) {
    this.parent = parent;
  }

  public void onClick(View v) {
  }
}

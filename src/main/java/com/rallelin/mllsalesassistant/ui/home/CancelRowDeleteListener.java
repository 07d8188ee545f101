/*
 * Cancel-button handler for the row delete dialog; its click does nothing, so imagePaths stays
 * unchanged.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

class CancelRowDeleteListener implements View.OnClickListener {
  final DeleteRowLongClickListener parent;

  CancelRowDeleteListener(DeleteRowLongClickListener parent) {
    this.parent = parent;
  }

  public void onClick(View v) {
  }
}

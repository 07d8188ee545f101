/*
 * Long-pressing an item opens a centered confirm-delete dialog. Cancel does nothing, and confirm
 * removes that item's path from CreateNoteActivity through ConfirmDeleteListener.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class DeleteItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final CreateNoteActivity activity;

  DeleteItemLongClickListener(CreateNoteActivity activity) {
    this.activity = activity;
  }

  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    new AlertDialogBuilder(this.activity).builder().setMessage("确认删除吗？", Gravity.CENTER)
            .setNegativeButton("取消", new CancelDeleteListener(this))
            .setPositiveButton("确定", new ConfirmDeleteListener(this, position))
            .show();
    // Returning false reports the long click as not consumed.
    return false;
  }
}

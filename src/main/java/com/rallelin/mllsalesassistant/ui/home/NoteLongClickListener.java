/*
 * A long press on an image row in CreateNoteActivity opens a delete confirmation. Confirming runs
 * DeleteConfirmListener with the pressed position, and cancelling runs an empty listener.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

import java.util.List;

class NoteLongClickListener implements AdapterView.OnItemLongClickListener {

	final CreateNoteActivity activity;
	final List items;

	NoteLongClickListener(CreateNoteActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		new AlertDialogBuilder(activity).builder()
				.setMessage("确认删除吗？", Gravity.CENTER)
				.setNegativeButton("取消", new DeleteCancelListener(this))
				.setPositiveButton("确定", new DeleteConfirmListener(this, position))
				.show();
		// Returning false reports the long press as not consumed by this listener.
		return false;
	}
}

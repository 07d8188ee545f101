/*
 * Handles the delete icon of a note row. It keeps the adapter, note, provider and row position,
 * and shows a confirmation dialog. The positive button passes all of them on to
 * ConfirmDeleteListener; the negative button goes to CancelClickListener.
 */
package com.rallelin.mllsalesassistant.adapter;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.note.NoteProvider;
import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;
import com.rallelin.mllsalesassistant.views.AlertDialogBuilder;

class DeleteClickListener implements View.OnClickListener {
    final NoteListAdapter adapter;
    final NoteInfoModle note;
    final NoteProvider noteProvider;
    /**
     * Row index at bind time; ConfirmDeleteListener removes this index from the adapter's notes
     * list.
     */
    final int position;

    DeleteClickListener(NoteListAdapter adapter, NoteInfoModle note,
                        NoteProvider noteProvider, int position) {
        this.adapter = adapter;
        this.note = note;
        this.noteProvider = noteProvider;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // The title is empty, so the dialog shows only the question and the two buttons.
        new AlertDialogBuilder(adapter.context).builder().setTitle("")
                .setMessage("你确定要删除此条记录吗?").setPositiveButton("确定", new ConfirmDeleteListener(this))
                .setNegativeButton("取消", new CancelClickListener(this)).show();
    }
}

package com.rallelin.mllsalesassistant.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

/**
 * Writes the typed remark ("备注") into the task's remark node.
 */
class RemarkTextWatcher implements TextWatcher {

    final TaskListAdapter owner;
    final TaskNodeInfoModle node;

    RemarkTextWatcher(TaskListAdapter owner, TaskNodeInfoModle node) {
        this.owner = owner;
        this.node = node;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        node.setValue(s.toString());
    }
}

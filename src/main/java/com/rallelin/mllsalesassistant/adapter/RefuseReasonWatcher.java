package com.rallelin.mllsalesassistant.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

/**
 * Writes the typed refuse reason ("拒绝理由") into its task node; used by both task list adapters.
 */
class RefuseReasonWatcher implements TextWatcher {

    final BaseAdapter owner;
    final TaskNodeInfoModle node;

    RefuseReasonWatcher(BaseAdapter owner, TaskNodeInfoModle node) {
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

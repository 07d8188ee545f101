package com.rallelin.mllsalesassistant.adapter;

import android.text.Editable;
import android.widget.BaseAdapter;

import com.rallelin.mllsalesassistant.common.watcher.SimpleTextWatcher;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

/**
 * Writes the typed refuse reason ("拒绝理由") into its task node; used by both task list adapters.
 */
class RefuseReasonWatcher extends SimpleTextWatcher {

    /**
     * owner is held but never read here.
     */
    final BaseAdapter owner;
    final TaskNodeInfoModle node;

    RefuseReasonWatcher(BaseAdapter owner, TaskNodeInfoModle node) {
        this.owner = owner;
        this.node = node;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every change overwrites the value with the full text; clearing the field stores an empty
        // string, not null.
        node.setValue(s.toString());
    }
}

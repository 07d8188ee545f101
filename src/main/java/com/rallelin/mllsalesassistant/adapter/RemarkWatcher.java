package com.rallelin.mllsalesassistant.adapter;

import android.widget.BaseAdapter;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

/**
 * Writes the typed remark ("备注") into the task's remark node, as RefuseReasonWatcher does for its node.
 */
class RemarkWatcher extends RefuseReasonWatcher {

    /**
     * Adds no behaviour, so the remark lands in the node's value, the same field
     * RefuseReasonWatcher writes.
     */
    RemarkWatcher(BaseAdapter owner, TaskNodeInfoModle node) {
        super(owner, node);
    }
}

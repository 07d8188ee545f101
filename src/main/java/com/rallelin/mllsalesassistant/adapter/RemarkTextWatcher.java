package com.rallelin.mllsalesassistant.adapter;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

/**
 * Writes the typed remark ("备注") into the task's remark node, as RefuseReasonWatcher does for its node.
 */
class RemarkTextWatcher extends RefuseReasonWatcher {

    RemarkTextWatcher(TaskListAdapter owner, TaskNodeInfoModle node) {
        super(owner, node);
    }
}

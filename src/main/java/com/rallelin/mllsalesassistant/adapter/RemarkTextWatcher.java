/*
 * Narrows RemarkWatcher's constructor to a TaskListAdapter owner; typed text is still stored as
 * the given node's value.
 */
package com.rallelin.mllsalesassistant.adapter;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

/**
 * RemarkWatcher under the name TaskListAdapter uses.
 */
class RemarkTextWatcher extends RemarkWatcher {

    RemarkTextWatcher(TaskListAdapter owner, TaskNodeInfoModle node) {
        super(owner, node);
    }
}

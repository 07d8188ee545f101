package com.rallelin.mllsalesassistant.adapter;

import android.text.Editable;

import com.rallelin.mllsalesassistant.common.watcher.SimpleTextWatcher;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

/**
 * Watches the order id field of a row: keeps the typed ids in the row's order node and marks the
 * adapter ready, so the next focus loss sends them for checking. The ids are split on ",", so a
 * full-width "，" is turned into "," and the field is reset to the corrected text.
 */
class DetailEditHolder extends SimpleTextWatcher {

    final TaskListAdapter owner;
    final StringBuffer text;
    final TaskListAdapter.ViewHolder viewHolder;
    final TaskNodeInfoModle orderNode;

    DetailEditHolder(TaskListAdapter owner, StringBuffer text, TaskListAdapter.ViewHolder viewHolder) {
        this.owner = owner;
        this.text = text;
        this.viewHolder = viewHolder;
        // bindOrderList sets the row's order node just before it adds this watcher.
        this.orderNode = owner.orderNode;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String typed = s.toString();
        // Example: "A1，A2" becomes "A1,A2", which differs from what was typed, so the field is
        // reset.
        String ids = typed.replace('，', ',');
        // The shared buffer is cleared and refilled, so whoever else holds it sees the current
        // ids.
        text.setLength(0);
        text.append(ids);
        orderNode.setName(ids);
        owner.ready = true;
        // The reset runs only when a full-width comma was replaced, so its own change passes
        // through once and stops. Posting it defers the edit until after this callback returns.
        if (!ids.equals(typed)) {
            viewHolder.orderIdsEdit.post(new EditTextSetRunnable(this));
        }
    }
}

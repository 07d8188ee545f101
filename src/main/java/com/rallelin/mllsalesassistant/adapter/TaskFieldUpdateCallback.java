package com.rallelin.mllsalesassistant.adapter;

import android.widget.Toast;

import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

import java.util.List;

/**
 * Receives the check of the order ids typed into a row: the returned infos are kept, joined with
 * ";;;", as the value of the row's order node (one per id, see TaskListAdapter.parseOrderNodes),
 * and a paid order adds the returned state to the task's call states.
 */
class TaskFieldUpdateCallback
        implements com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskNodeCallback {

    final TaskFieldFocusListener parent;

    TaskFieldUpdateCallback(TaskFieldFocusListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(List<String> infos, boolean isPayOrder, TaskNodeInfoModle payNode) {
        TaskListAdapter owner = parent.owner;
        String taskId = parent.taskList.getTaskId();
        // Looked up by task id at result time. A task with no order node in the map skips the
        // value update.
        TaskNodeInfoModle orderNode = owner.orderNodeMap.get(taskId);
        if (orderNode != null) {
            StringBuilder value = new StringBuilder();
            // Example: infos ["a","b","c"] give "a;;;b;;;c". A single info is stored without a
            // separator, and an empty list stores "".
            for (int i = 0; i < infos.size(); i++) {
                value.append(infos.get(i));
                if (i < infos.size() - 1) {
                    value.append(";;;");
                }
            }
            orderNode.setValue(value.toString());
        }
        TaskInfoModle taskInfo = owner.taskInfoMap.get(taskId);
        if (isPayOrder && payNode != null && taskInfo != null) {
            // A state counts as present when its name equals payNode's. A null payNode name never
            // matches, so the node is added.
            boolean present = false;
            for (TaskNodeInfoModle state : taskInfo.getMakeState()) {
                if (payNode.getName() != null && payNode.getName().equals(state.getName())) {
                    present = true;
                }
            }
            if (!present) {
                taskInfo.getMakeState().add(payNode);
            }
        }
        // The flag is set even when the order node or task info is missing.
        owner.callFlagMap.put(taskId, "1");
        // Refreshing last makes the rows redraw with the new value and states.
        owner.self.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        // Failure leaves the node value, call states and call flag untouched.
        Toast.makeText(parent.owner.activity, message, Toast.LENGTH_SHORT).show();
    }
}

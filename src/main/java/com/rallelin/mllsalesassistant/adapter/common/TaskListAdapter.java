/*
 * Lists a customer's follow-up records, one row per TaskInfoModle, showing the names of its
 * task-name, time and remark nodes. The list is held by reference. Rows are recycled, but their
 * three TextViews are looked up again on every bind.
 */
package com.rallelin.mllsalesassistant.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

import java.util.List;

/**
 * 客户跟进记录列表：每行显示任务类型、时间和备注（随手记以同样的形式显示）。
 */
public class TaskListAdapter extends BaseAdapter {

    private final Context context;

    private final List<TaskInfoModle> tasks;

    public TaskListAdapter(Context context, List<TaskInfoModle> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public TaskInfoModle getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.follow_task_item, parent, false);
        }
        TaskInfoModle task = getItem(position);
        ((TextView) convertView.findViewById(R.id.follow_task_type)).setText(nameOf(task.getTaskName()));
        ((TextView) convertView.findViewById(R.id.follow_task_time)).setText(nameOf(task.getTaskTime()));
        ((TextView) convertView.findViewById(R.id.follow_task_content)).setText(nameOf(task.getRemark()));
        return convertView;
    }

    /**
     * A missing node shows as an empty string, so a recycled row never keeps the text of an
     * earlier task.
     */
    private static String nameOf(TaskNodeInfoModle node) {
        return node == null ? "" : node.getName();
    }
}

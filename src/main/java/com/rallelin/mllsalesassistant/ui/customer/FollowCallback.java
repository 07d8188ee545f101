/*
 * Fills FollowActivity's follow-up screen from a loaded follow-up record, or shows its empty state
 * on error. onFollowUpLoaded stores the record in activity.followUp and sets the header texts. It
 * then merges the record's tasks with the locally stored notes for the customer's mobile into one
 * list. That list is sorted with FollowTaskComparator and handed to a TaskListAdapter. The two
 * highlighted items come from the record's own first and second task, not from the sorted list.
 * Both callbacks dismiss the loading dialog before touching any view.
 */
package com.rallelin.mllsalesassistant.ui.customer;

import android.text.TextUtils;
import android.view.View;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.customer.listener.CustomerFollowUpListener;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerFollowUpModle;
import com.rallelin.mllsalesassistant.contentprovider.note.NoteProvider;
import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;
import com.rallelin.mllsalesassistant.adapter.common.TaskListAdapter;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.kymjs.kjframe.ui.r;

class FollowCallback implements CustomerFollowUpListener {
    final FollowActivity activity;

    FollowCallback(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowUpLoaded(CustomerFollowUpModle customerFollowUpModle){
        LoadingDialog.dismissLoadingDialog();
        // A null record means nothing was found, so both empty-state views are shown and the rest
        // of the screen keeps its previous contents.
        if(customerFollowUpModle == null){
            activity.noFollow.setVisibility(View.VISIBLE);
            activity.noFollowData.setVisibility(View.VISIBLE);
        }else{
            activity.followUp = customerFollowUpModle;
            activity.noFollow.setVisibility(View.GONE);
            activity.noFollowData.setVisibility(View.VISIBLE);
            // Header name rule: name when present, else mobile; if both are empty the text is left
            // unchanged.
            if(TextUtils.isEmpty(customerFollowUpModle.getName()) && !TextUtils.isEmpty(customerFollowUpModle.getMobile())){
                activity.followName.setText(customerFollowUpModle.getMobile());
            }else if(TextUtils.isEmpty(customerFollowUpModle.getMobile()) && !TextUtils.isEmpty(customerFollowUpModle.getName())){
                activity.followName.setText(customerFollowUpModle.getName());
            }else if(!TextUtils.isEmpty(customerFollowUpModle.getMobile()) && !TextUtils.isEmpty(customerFollowUpModle.getName())){
                activity.followName.setText(customerFollowUpModle.getName());
            }
            activity.followTime.setText(customerFollowUpModle.getCreateDate());
            activity.followType.setText("来源类型:" + customerFollowUpModle.getSrcType());
            activity.historyNum.setText("(" + customerFollowUpModle.getTaskNum() + ")");
            // The "lost" intent extra takes priority, so a lost order shows its state even when
            // the record has a current task. Otherwise the current task wins over the current
            // state, and with neither the line is cleared.
            if("lost".equals(activity.getIntent().getStringExtra("lost"))){
                activity.currentThing.setText("当前状态:丢单");
            }else if(!TextUtils.isEmpty(customerFollowUpModle.getCurrentTask())){
                activity.currentThing.setText("当前任务:" + customerFollowUpModle.getCurrentTask());
            }else if(!TextUtils.isEmpty(customerFollowUpModle.getCurrentState())){
                activity.currentThing.setText("当前状态:" + customerFollowUpModle.getCurrentState());
            }else{
                activity.currentThing.setText("");
            }
            List<TaskInfoModle> taskInfoModles = customerFollowUpModle.getTasks();
            // A null task list is replaced by an empty one so the notes below can be appended to
            // it.
            if(taskInfoModles == null){
                taskInfoModles = new ArrayList<TaskInfoModle>();
            }
            // The note provider comes from the object registered in the application under
            // "NoteProvider", and notes are looked up by the customer's mobile number.
            NoteProvider noteProvider = (NoteProvider) MllApplication.getInstance().getObject("NoteProvider");
            List<NoteInfoModle> noteInfoModles = noteProvider.findNotes(customerFollowUpModle.getMobile());
            if(noteInfoModles != null && !noteInfoModles.isEmpty()){
                // Each note becomes a task row: its create time, type and content fill the time,
                // name and remark nodes, so TaskListAdapter renders notes and tasks with the same
                // fields.
                for(NoteInfoModle noteInfoModle : noteInfoModles){
                    TaskInfoModle taskInfoModle = new TaskInfoModle();
                    TaskNodeInfoModle taskNodeInfoModle1 = new TaskNodeInfoModle();
                    TaskNodeInfoModle taskNodeInfoModle2 = new TaskNodeInfoModle();
                    TaskNodeInfoModle taskNodeInfoModle3 = new TaskNodeInfoModle();
                    // Keeps characters 5 to 15 of the create time. A create time shorter than 16
                    // characters makes substring throw StringIndexOutOfBoundsException.
                    taskNodeInfoModle1.setName(noteInfoModle.getCreateTime().substring(5, 16));
                    taskNodeInfoModle2.setName(noteInfoModle.getType());
                    taskNodeInfoModle3.setName(noteInfoModle.getContent());
                    taskInfoModle.setTaskTime(taskNodeInfoModle1);
                    taskInfoModle.setTaskName(taskNodeInfoModle2);
                    taskInfoModle.setRemark(taskNodeInfoModle3);
                    taskInfoModle.setTaskTypeId("12345");
                    taskInfoModles.add(taskInfoModle);
                }
            }
            // Sorting runs after the notes are merged, so notes and tasks are interleaved by the
            // comparator rather than kept in two blocks.
            Collections.sort(taskInfoModles, new FollowTaskComparator(this));
            // With no tasks and no notes, both highlight items are hidden and no adapter is set.
            if(taskInfoModles.size() == 0){
                activity.itemFirst.setVisibility(View.GONE);
                activity.itemSecond.setVisibility(View.GONE);
            }else{
                // Each highlight is hidden on its own when the record lacks that task, even when
                // the merged list has rows.
                TaskInfoModle fristTask = customerFollowUpModle.getFristTask();
                if(fristTask == null){
                    activity.itemFirst.setVisibility(View.GONE);
                }else{
                    activity.itemFirst.setVisibility(View.VISIBLE);
                    // A present task is expected to carry its name, time and remark nodes, because
                    // each one is dereferenced here.
                    activity.typeFollowFirst.setText(fristTask.getTaskName().getName());
                    activity.historyTimeFirst.setText(fristTask.getTaskTime().getName());
                    activity.followContentFirst.setText(fristTask.getRemark().getName());
                }
                TaskInfoModle twoTask = customerFollowUpModle.getTwoTask();
                if(twoTask == null){
                    activity.itemSecond.setVisibility(View.GONE);
                }else{
                    activity.itemSecond.setVisibility(View.VISIBLE);
                    activity.typeFollowSecond.setText(twoTask.getTaskName().getName());
                    activity.historyTimeSecond.setText(twoTask.getTaskTime().getName());
                    activity.followContentSecond.setText(twoTask.getRemark().getName());
                }
                activity.followList.setFocusable(false);
                TaskListAdapter taskListAdapter = new TaskListAdapter(activity, taskInfoModles);
                activity.followList.setAdapter(taskListAdapter);
            }
        }
    }

    @Override
    public void onError(String errorMsg){
        // On failure both empty-state views are shown, and the error text is passed along with the
        // activity to r.b.
        LoadingDialog.dismissLoadingDialog();
        activity.noFollowData.setVisibility(View.VISIBLE);
        activity.noFollow.setVisibility(View.VISIBLE);
        r.b(activity, errorMsg);
    }
}

/*
 * Shows the task list for one task passed in the launching intent under "modle". Setup registers a
 * receiver that shows the empty view when a "taskchengdannodata" broadcast arrives, fills
 * mobileTimes from local notes, shows a loading dialog and asks TaskProvider for the details
 * through ChengdanTaskCallback. mobileTimes is shared with TaskListAdapter: when the adapter
 * reports an action, CreateNoteActivity opens for a result, and a returned mobile and time pair is
 * stored in the map, which is then passed back to the adapter. The receiver is unregistered in
 * onDestroy.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.TaskListAdapter;
import com.rallelin.mllsalesassistant.contentprovider.note.NoteProvider;
import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.TaskProvider;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskComprehensiveModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskListModle;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.ui.NewBaseActivity;
import com.rallelin.mllsalesassistant.utils.TitleBar;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 承单
 *
 */
public class ChengdanActivity extends NewBaseActivity implements TaskListAdapter.OnActionListener {

    @BindView(id = R.id.listView)
    private ListView listView;

    @BindView(id = R.id.title_view)
    View titleView;

    @BindView(id = R.id.no_data)
    LinearLayout noDataView;

    TaskListAdapter adapter;
    List<TaskListModle> taskLists = new ArrayList<TaskListModle>();

    // 承单信息
    TaskComprehensiveModle comprehensiveTask;

    /**
     * Maps a customer key to a time string; it is filled from notes and from returned results, and
     * a later put with the same key replaces the earlier time.
     */
    HashMap<String,String> mobileTimes = new HashMap<String,String>();

    ArrayList<TaskInfoModle> taskInfos;

    TaskProvider taskProvider;

    NoteProvider noteProvider;

    private NoDataReceiver receiver;

    @Override
    public void d() {
        setContentView(R.layout.chengdan_activity);
    }

    @Override
    public void h() {
        super.h();
        receiver = new NoDataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("taskchengdannodata");
        // This registration is matched by unregisterReceiver in onDestroy.
        registerReceiver(receiver,intentFilter);

        UserModle loginUser = (UserModle) MllApplication.getInstance().getObject("LOGIN_USER");

        // The launching intent must carry extras holding a TaskComprehensiveModle under "modle",
        // or this line throws.
        comprehensiveTask = (TaskComprehensiveModle) getIntent().getExtras().getSerializable("modle");

        // Holds three references to one TaskInfoModle instance, so a change through any entry
        // shows in all three.
        taskInfos = new ArrayList<TaskInfoModle>();
        TaskInfoModle taskInfoModle = new TaskInfoModle();
        taskInfos.add(taskInfoModle);
        taskInfos.add(taskInfoModle);
        taskInfos.add(taskInfoModle);

        noteProvider = (NoteProvider) MllApplication.getInstance().getObject("NoteProvider");

        // noteProvider must be present in the store here; recordCustomerDates itself accepts a
        // null list.
        recordCustomerDates(noteProvider.getNotes());

        taskProvider = (TaskProvider) MllApplication.getInstance().getObject("TaskProvider");

        LoadingDialog.showLoadingDialog(ChengdanActivity.this, "正在加载", true);
        // Only exceptions thrown while starting the request dismiss the dialog and show the error
        // toast; the reply goes to ChengdanTaskCallback.
        try {
            taskProvider.loadTaskDetail(loginUser, comprehensiveTask,
                    new ChengdanTaskCallback(this));
        } catch (Exception ex) {
            LoadingDialog.dismissLoadingDialog();
            Toast.makeText(ChengdanActivity.this, "系统异常", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void f() {
        super.f();
        new TitleBar(activity, titleView).setTitle(getResources().getString((R.string.chengdan_title)), getResources().getColor(R.color.black))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setBackIcon(R.drawable.top_left_arrow, new ChengdanCloseListener(this));

        // The adapter gets the shared mobileTimes map and this activity as its action listener.
        adapter = new TaskListAdapter(activity, listView, taskLists, comprehensiveTask, mobileTimes, ChengdanActivity.this);

        listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any successful result updates the map; for example,
        // a returned mobile M with time T replaces the time read for M from notes.
        if(resultCode == RESULT_OK) {
            String mobile = data.getStringExtra("mobile");
            String time = data.getStringExtra("time");
            mobileTimes.put(mobile, time);
            adapter.setMobileTexts(mobileTimes);
        }
    }

    @Override
    public void onAction(int requestCode, String mobile, String time, String name) {
        // The request code chosen by the adapter is passed through, and status 2 is sent along
        // with the customer's mobile, name and time.
        Intent intent = new Intent(activity, CreateNoteActivity.class);
        intent.putExtra("status", 2);
        intent.putExtra("mobile", mobile);
        intent.putExtra("name", name);
        intent.putExtra("time", time);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 按客户记录笔记中的日期
     *
     * @param notes
     */
    public void recordCustomerDates(List<NoteInfoModle> notes) {
        if (notes == null)
            return;

        // Notes without a customer id are skipped; when two notes share an id, the later one in
        // the list wins.
        for (NoteInfoModle localNote : notes) {
            if (localNote.getCustomerId() != null) {
                mobileTimes.put(localNote.getCustomerId(), localNote.getLetDate());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering keeps the receiver from being unregistered twice.
        if(receiver != null){
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    final void hideKeyboard() {
        // 隐藏虚拟键盘
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view nothing is hidden; any error is only printed.
            if (activity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(activity
                        .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Being an inner class, it can reach the activity's noDataView; the action check repeats the
     * filter's single action.
     */
    class NoDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("taskchengdannodata".equals(intent.getAction())){
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

}

/*
 * Loads detail for the task passed in the "modle" extra through TaskProvider and lists it with
 * CudanListAdapter, showing a loading dialog that only this file's catch or the load callback can
 * dismiss. The adapter shares taskList, comprehensiveTask and mobileTimeMap with the activity. It
 * calls back through onNoteCreate, which opens CreateNoteActivity for a result. Each OK result
 * writes a mobile-to-time pair into the shared map and pushes the map back to the adapter. A
 * "taskcudannodata" broadcast, registered in h() and unregistered in onDestroy, reveals the
 * no-data view.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.CudanListAdapter;
import com.rallelin.mllsalesassistant.contentprovider.note.NoteProvider;
import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;
import com.rallelin.mllsalesassistant.contentprovider.task.TaskProvider;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskComprehensiveModle;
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
 * 催单
 */
public class CudanActivity extends NewBaseActivity implements CudanListAdapter.OnNoteCreateListener {

    @BindView(id = R.id.title_view)
    View titleView;
    @BindView(id = R.id.no_data)
    LinearLayout noDataView;
    @BindView(id=R.id.listView)
    private ListView listView;
    /**
     * Created and registered in h(), then unregistered and cleared in onDestroy.
     */
    private NoDataReceiver receiver;

    CudanListAdapter adapter;
    List<TaskListModle> taskList = new ArrayList<TaskListModle>();
    TaskComprehensiveModle comprehensiveTask;

    TaskProvider taskProvider;
    NoteProvider noteProvider;
    /**
     * Keyed by customer mobile or id, valued with a time string. Seeded from stored notes and
     * updated from note-creation results, and the adapter receives this same map.
     */
    HashMap<String, String> mobileTimeMap = new HashMap<String, String>();

    @Override
    public void d() {
        setContentView(R.layout.cudan_activity);
    }

    @Override
    public void h() {
        super.h();
        // The base h() runs twice here; any side effect it has happens twice before the
        // receiver is registered.
        super.h();
        receiver = new NoDataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("taskcudannodata");
        registerReceiver(receiver, intentFilter);
        UserModle userModle = (UserModle) MllApplication.getInstance().get("LOGIN_USER");
        // getExtras() is used without a null check, so the launching intent must carry a
        // serializable "modle" extra.
        comprehensiveTask = (TaskComprehensiveModle) getIntent().getExtras().getSerializable("modle");

        taskProvider = (TaskProvider) MllApplication.getInstance().get("TaskProvider");
        noteProvider = (NoteProvider) MllApplication.getInstance().get("NoteProvider");
        cacheNoteTimes(noteProvider.getNotes());

        // Only a synchronous throw from loadTaskDetail dismisses the dialog here; otherwise the
        // callback must dismiss it.
        LoadingDialog.showLoadingDialog(this, "正在加载", true);
        try {
            taskProvider.loadTaskDetail(userModle, comprehensiveTask, new CudanTaskCallback(this));
        } catch (Exception e) {
            LoadingDialog.dismissLoadingDialog();
            Toast.makeText(this, "系统异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void f() {
        super.f();
        new TitleBar(activity, titleView).setTitle(getResources().getString(R.string.cudan_title), getResources().getColor(R.color.black))
        .setBackgroundColor(getResources().getColor(R.color.white))
        .setBackIcon(R.drawable.top_left_arrow, new CudanCloseClickListener(this));

        // The adapter takes whatever comprehensiveTask holds at this point, and h() is where that
        // field is assigned.
        adapter = new CudanListAdapter(activity, listView, taskList, comprehensiveTask, mobileTimeMap,this);
        listView.setAdapter(adapter);
    }

    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked; requestCode from onNoteCreate is not used to tell callers
        // apart. A repeated mobile overwrites its earlier time.
        if(resultCode == Activity.RESULT_OK){
            String mobile = data.getStringExtra("mobile");
            String time = data.getStringExtra("time");
            mobileTimeMap.put(mobile, time);
            adapter.setMobileNames(mobileTimeMap);
        }
    }

    @Override
    public void onNoteCreate(int requestCode,String mobile,String time,String name){
        Intent intent = new Intent(activity, CreateNoteActivity.class);
        intent.putExtra("status", 1);
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        intent.putExtra("time", time);
        startActivityForResult(intent, requestCode);
    }

    /**
     * A null list adds nothing, and notes without a customer id are skipped. When two notes share
     * an id the later one wins, e.g. ids A, A with dates d1, d2 leave A mapped to d2.
     */
    public void cacheNoteTimes(List<NoteInfoModle> noteList){
        if(noteList != null){
            for(NoteInfoModle note : noteList){
                if(note.getCustomerId() != null){
                    mobileTimeMap.put(note.getCustomerId(), note.getLetDate());
                }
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
        // Skips unregistering when no receiver was registered. Nulling it keeps a second onDestroy
        // from unregistering twice.
        if(receiver != null){
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Does nothing when no view has focus. Any exception from the input service is printed and
     * swallowed.
     */
    final void hideSoftKeyboard() {
        try {
            InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = activity.getCurrentFocus();
            if (v != null) {
                inputMgr.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ever makes the no-data view visible; nothing here hides it again.
     */
    class NoDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("taskcudannodata".equals(intent.getAction()) ) {
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }
}

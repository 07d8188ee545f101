/*
 * Shows the customer follow-up notes held by the NoteProvider in the application's data store,
 * newest first, in a pull-to-refresh list. onCreateView binds the views, loads once, registers
 * NoteReceiver and attaches NoteRefreshListener. The receiver and the listener both call back into
 * loadNotes to rebuild the list. onDestroy stops any playing voice note and unregisters the
 * receiver.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.NoteListAdapter;
import com.rallelin.mllsalesassistant.contentprovider.note.NoteProvider;
import com.rallelin.mllsalesassistant.contentprovider.note.modle.NoteInfoModle;
import com.rallelin.mllsalesassistant.utils.AudioRecordPlayer;
import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;
import com.rallelin.mllsalesassistant.views.pullableview.PullableUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**

 备注列表fragment

 */
public class NoteListFragment extends Fragment {
    List<NoteInfoModle> notes;
    private ListView listView;
    private View rootView;
    private PullableLayout refreshLayout;
    LinearLayout emptyView;
    private NoteListAdapter adapter;

    /**
     * Rebuilt from notes on every loadNotes call. It keeps only the follow-up notes, and it is the
     * list the adapter shows.
     */
    ArrayList<NoteInfoModle> followNotes = new ArrayList<NoteInfoModle>();

    /**
     * Created together with the fragment, so onDestroy can unregister the same object that
     * onCreateView registered.
     */
    private BroadcastReceiver receiver = new NoteReceiver(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.note_listview,null);

        emptyView = (LinearLayout) rootView.findViewById(R.id.no_data);
        refreshLayout = (PullableLayout) rootView.findViewById(R.id.note_sv_group);
        // The list view must be bound before loadNotes sets its adapter; loadNotes also reads
        // emptyView and refreshLayout, which are bound above.
        initListView();
        loadNotes();
        registerNoteReceiver();
        refreshLayout.setRefreshModel(PullableUtil.DIRECTION.HEAD_ONLY);
        refreshLayout.setOnRefreshListener(new NoteRefreshListener(this));
        return rootView;
    }
    //初始化列表
    private void initListView() {
        listView = (ListView) rootView.findViewById(R.id.note_list);
    }

    // 客户个人信息中注册广播监听
    public void registerNoteReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.rallelin.mllsalesassistant.CustomFolwFragment");
        intentFilter.addAction("com.rallelin.mllsalesassistant.CustomFolwFragment.deleteall");
        // NoteReceiver handles both actions: one reloads after a note change, the other only shows
        // the empty view.
        getActivity().registerReceiver(receiver, intentFilter);// 注册
    }


    /**
     * 加载跟进备注（客户详情里的跟进备注）
     */
    final void loadNotes(){
        // Without a NoteProvider the method returns without touching the list, the empty view or
        // the refresh state. A null note list is treated as empty, which shows the empty view.
        NoteProvider noteProvider = (NoteProvider) MllApplication.getInstance().getData("NoteProvider");
        if (noteProvider != null) {
            notes = noteProvider.getNotes();
            if (notes == null) {
                notes = new ArrayList<NoteInfoModle>();
            }
            //跟进
            followNotes.clear();
            Iterator<NoteInfoModle> fIt = notes.iterator();
            while (fIt.hasNext()) {
                NoteInfoModle noteInfoModle = fIt.next();
                // The type must equal the customer follow-up label exactly; notes of any other
                // type are left out.
                if (noteInfoModle.getType().equals("客户跟进")) {
                    followNotes.add(noteInfoModle);
                }
            }
            // Both branches finish the pull-to-refresh, so a refresh that finds no follow-up notes
            // still ends. A new adapter is set on every load with the freshly sorted list.
            if (followNotes.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.finishLoading(PullableLayout.SUCCEED);
            } else {
                emptyView.setVisibility(View.GONE);
                Collections.sort(followNotes, new NoteTimeComparator(this));
                adapter = new NoteListAdapter(getActivity(), followNotes, 1);
                listView.setAdapter(adapter);
                refreshLayout.finishLoading(PullableLayout.SUCCEED);
            }
        }
    }

    @Override
    public void onDestroy() {
        // 停止正在播放的语音
        stopAnimation();
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 停止正在播放的语音
     */
    public void stopAnimation() {
        // Does nothing when no adapter was ever set. loadNotes creates an adapter only when
        // follow-up notes exist.
        if(adapter != null){
            AudioRecordPlayer voicePlayer = adapter.getVoicePlayer();
            if (voicePlayer != null) {
                if (voicePlayer.isPlaying()) {
                    voicePlayer.stopPlayback((AnimationDrawable) null);
                }
            }
        }
    }

}

/*
 * Shows a pull-to-refresh list of personal-reminder notes, newest first, with an empty placeholder
 * when there are none. onCreateView finds the views, loads once, registers a broadcast receiver
 * and sets up a head-only refresh. The receiver and the refresh listener both call loadNotes
 * again. loadNotes rereads every note from the shared NoteProvider, refilters them into
 * personalNotes and, when any remain, sets a new adapter. onDestroy stops any voice playback the
 * adapter started and unregisters the receiver.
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
import java.util.List;

public class NoteFragment extends Fragment {

    private ListView noteListView;
    private View rootView;
    List<NoteInfoModle> notes;
    /**
     * Reused across loads: loadNotes clears and refills this list, then passes it to each new
     * adapter.
     */
    ArrayList<NoteInfoModle> personalNotes = new ArrayList<>();
    LinearLayout emptyView;
    private PullableLayout refreshLayout;

    private NoteListAdapter noteAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not resolved against
        // container.
        rootView = inflater.inflate(R.layout.note_listview, null);
        emptyView = (LinearLayout) rootView.findViewById(R.id.no_data);
        refreshLayout = (PullableLayout) rootView.findViewById(R.id.note_sv_group);
        findListView();
        // loadNotes uses emptyView, refreshLayout and noteListView, so those lookups have to come
        // first.
        loadNotes();
        registerNoteReceiver();
        refreshLayout.setRefreshModel(PullableUtil.DIRECTION.HEAD_ONLY);
        refreshLayout.setOnRefreshListener(new PersonalNoteRefreshListener(this));
        return rootView;
    }

    /**
     * Holds a single receiver instance, so the object registered here is the same one onDestroy
     * unregisters.
     */
    private BroadcastReceiver noteReceiver = new PersonalNoteReceiver(this);

    public void registerNoteReceiver() {
        IntentFilter filter = new IntentFilter();
        // Both actions go to one receiver, which tells them apart by action name.
        filter.addAction("com.rallelin.mllsalesassistant.PersonNotoceFragment");
        filter.addAction("com.rallelin.mllsalesassistant.PersonNotoceFragment.deleteall");
        getActivity().registerReceiver(noteReceiver,filter);
    }

    private void findListView() {
        noteListView = (ListView) rootView.findViewById(R.id.note_list);
    }

    final void loadNotes() {
        // The provider is looked up by key in the application's object store; a null note list
        // from it is treated as no notes.
        NoteProvider noteProvider = (NoteProvider) MllApplication.getInstance().getObject("NoteProvider");
        notes = noteProvider.getNotes();
        if (notes == null) {
            notes = new ArrayList<>();
        }
        personalNotes.clear();
        for (NoteInfoModle modle : notes) {
            // Keeps only notes whose type equals the literal personal-reminder label: from notes
            // typed personal, other, personal, two are kept.
            if ("个人提醒".equals(modle.getType())) {
                personalNotes.add(modle);
            }
        }
        if (personalNotes.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            // finishLoading is called on both branches, so a pull refresh in progress ends even
            // when there is nothing to show.
            refreshLayout.finishLoading(PullableLayout.SUCCEED);
        } else {
            emptyView.setVisibility(View.GONE);
            Collections.sort(personalNotes, new PersonalNoteTimeComparator(this));
            // A new adapter is built on every load that finds notes; the 2 is passed to
            // NoteListAdapter unchanged.
            noteAdapter = new NoteListAdapter(getActivity(), personalNotes, 2);
            noteListView.setAdapter(noteAdapter);
            refreshLayout.finishLoading(PullableLayout.SUCCEED);
        }
    }

    @Override
    public void onDestroy() {
        // Playback is stopped before the fragment is torn down, so audio started from the list is
        // not left playing.
        stopAdapterAnimation();
        super.onDestroy();
        getActivity().unregisterReceiver(noteReceiver);
    }


    /**
     * Does nothing if no adapter was ever created (no personal notes loaded) or if nothing is
     * playing.
     */
    public void stopAdapterAnimation() {
        if (noteAdapter != null) {
            AudioRecordPlayer player = noteAdapter.getVoicePlayer();
            if (player != null) {
                if (player.isPlaying()) {
                    player.stopPlayback((AnimationDrawable) null);
                }
            }
        }

    }
}

/*
 * Shows a list of task nodes passed in through the constructor, using UnorderListAdapter, with an
 * empty-state layout when there are none. onCreateView builds the adapter from the list held at
 * that moment and sends item clicks to CustomListClickListener.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.adapter.UnorderListAdapter;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskNodeInfoModle;

import java.util.List;

/**
 * 丢单列表
 */

public class LostOrderFragment extends Fragment {

    ListView listView;
    UnorderListAdapter adapter;
    List<TaskNodeInfoModle> taskNodes;
    LinearLayout emptyView;

    /**
     * Replaces the list that the next onCreateView uses; an adapter that is already built is not
     * touched.
     */
    public void setTaskNodes(List<TaskNodeInfoModle> taskNodes) {
        this.taskNodes = taskNodes;
    }

    public LostOrderFragment(List<TaskNodeInfoModle> taskNodes) {
        this.taskNodes = taskNodes;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lost_fragment, null);
        listView = (ListView) rootView.findViewById(R.id.unorder_list);
        emptyView = (LinearLayout) rootView.findViewById(R.id.unorder_no);
        // A null list counts as empty and shows the placeholder; the adapter is still created with
        // that same list.
        if(taskNodes==null || taskNodes.size()== 0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
        listView.setOnItemClickListener(new CustomListClickListener(this));

        adapter = new UnorderListAdapter(taskNodes, getActivity());
        listView.setAdapter(adapter);
        return rootView;
    }
}

/*
 * Shows the task nodes passed to the constructor in a list backed by UnorderListAdapter, with an
 * empty-state layout when there are none. Item clicks go to UnorderItemClickListener. It builds
 * its view the same way LostOrderFragment does, but with the unorder_fragment layout.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import android.app.Activity;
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

public class UnorderFragment extends Fragment {

    ListView listView;
    UnorderListAdapter adapter;
    List<TaskNodeInfoModle> items;
    LinearLayout emptyView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Changes only the list the next onCreateView uses; an adapter that is already built is left
     * as it is.
     */
    public void setItems(List<TaskNodeInfoModle> items) {
        this.items = items;
    }

    public UnorderFragment(List<TaskNodeInfoModle> items) {
        this.items = items;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.unorder_fragment, null);
        listView = (ListView) view.findViewById(R.id.unorder_list);
        emptyView = (LinearLayout) view.findViewById(R.id.unorder_no);
        // A null list counts as empty for the placeholder and is still handed to the adapter.
        if (items == null || items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        listView.setOnItemClickListener(new UnorderItemClickListener(this));
        adapter = new UnorderListAdapter(items, getActivity());
        listView.setAdapter(adapter);

        return view;
    }
}

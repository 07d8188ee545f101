/*
 * Shows goods that match a search query in a list. newInstance keeps one static instance and
 * stores the query in the fragment's arguments. onCreateView builds the list and adapter, then
 * asks GoodsRecommendService for matches tagged "getmatchgoodsfirst". The reply comes through the
 * CollectListener callbacks, which close the loading dialog and, for that tag, flatten the tuijian
 * items of every returned group into the adapter. Messages sent to the handler given to the
 * adapter reach MatchFragmentHandler, which reads context and adapter from this fragment.
 */
package com.rallelin.mllsalesassistant.ui.me.seek;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.GoodsGridAdapter;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.GoodsRecommendService;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.MatcjGoodsBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.TrackedFragment;
import com.rallelin.mllsalesassistant.utils.CollectListener;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SeekMatchFragment extends TrackedFragment implements CollectListener {

    /**
     * Set in onAttach, which runs before onCreateView, so it is ready for the dialog, the service
     * and the adapter.
     */
    Context context;
    /**
     * Package-visible so MatchFragmentHandler can look up the goods at a position.
     */
    GoodsGridAdapter adapter;
    private ListView gri_dmatch;
    private View no_goods_layout;
    private View rootView;
    private View footerView;
    private String query;
    /**
     * Only seeds the adapter: results are later swapped in as a new list, so this list stays
     * empty.
     */
    private final List<MatcjGoodsBean.TuijianBean> list = new ArrayList<>();
    private final Handler handler = new MatchFragmentHandler(this);
    private static SeekMatchFragment instance;

    @SuppressLint("ValidFragment")
    private SeekMatchFragment(String query) {
        // The query goes in the arguments, which the system hands back when it recreates the
        // fragment through the no-argument constructor.
        Bundle arguments = new Bundle();
        arguments.putString("query", query);
        setArguments(arguments);
    }

    public SeekMatchFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * While an instance is held, a later call with a different query returns the first fragment
     * with its first query, until onDestroyView clears it.
     */
    public static Fragment newInstance(String query) {
        if (instance == null) {
            instance = new SeekMatchFragment(query);
        }
        return instance;
    }

    @Override
    public void onDestroyView() {
        // Clearing the static reference lets the next newInstance build a new fragment.
        instance = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.seek_match_fragment_new, container, false);
        initViews();
        loadMatchGoods();
        return rootView;
    }

    private void loadMatchGoods() {
        // The query comes from the arguments, which also exist on a fragment the system rebuilt
        // through the no-argument constructor.
        query = getArguments().getString("query");
        // The dialog stays up until onSuccess or onFailure dismisses it.
        LoadingDialog.showLoadingDialog(context, null, true);
        GoodsRecommendService service = new GoodsRecommendService(context);
        // The tag passed here comes back as response.flagId, and onSuccess checks it.
        service.fetchRecommendGoods(query, "getmatchgoodsfirst", this);
    }

    private void initViews() {
        footerView = View.inflate(getActivity(), R.layout.gridview_add_view, null);
        gri_dmatch = (ListView) rootView.findViewById(R.id.gri_dmatch);
        no_goods_layout = rootView.findViewById(R.id.no_goods_layout);
        adapter = new GoodsGridAdapter(context, list, handler);
        gri_dmatch.setAdapter(adapter);
    }

    private void showMatchGoods(ResponseBean response) {
        // Looked up again in case the field is still unset when the reply arrives.
        if (no_goods_layout == null) {
            no_goods_layout = rootView.findViewById(R.id.no_goods_layout);
        }
        // The cast is unchecked: a data value that is not a List fails here, while wrong element
        // types fail only when read below.
        List<MatcjGoodsBean> goodsLists = (List<MatcjGoodsBean>) response.data;
        if (goodsLists.size() > 0) {
            no_goods_layout.setVisibility(View.GONE);
            List<MatcjGoodsBean.TuijianBean> tui = new ArrayList<>();
            for (int i = 0; i < goodsLists.size(); i++) {
                tui.addAll(goodsLists.get(i).tuijian);
            }
            // e.g. 7 items become 6, while a single item is kept.
            if (tui.size() > 1 && tui.size() % 2 == 1) {
                // drop the last item so the count is even
                tui.remove(tui.size() - 1);
            }
            // The adapter gets a new list, so earlier results are replaced, not appended.
            adapter.goodsList = tui;
            adapter.notifyDataSetChanged();
            // e.g. 6 items get the footer and 4 do not.
            if (tui.size() > 4) {
                gri_dmatch.addFooterView(footerView);
            }
        } else {
            no_goods_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // The superclass sees every reply first; other tags only close the dialog.
        super.onSuccess(response);
        LoadingDialog.dismissLoadingDialog();
        if (TextUtils.equals(response.flagId, "getmatchgoodsfirst")) {
            showMatchGoods(response);
        }
    }

    @Override
    public void onFailure(ResponseBean response) {
        // A failure only closes the dialog and leaves the list and the empty view as they were.
        LoadingDialog.dismissLoadingDialog();
    }
}

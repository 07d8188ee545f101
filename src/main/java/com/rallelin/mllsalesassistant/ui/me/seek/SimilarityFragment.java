/*
 * Shows goods similar to a search query in a list. newInstance keeps one static instance and
 * stores the query in the fragment's arguments. onCreate starts the request to
 * GoodsRecommendService tagged "getSeekSimilarityfirst", and onCreateView builds the list and
 * adapter. The reply comes through the CollectListener callbacks, which close the loading dialog
 * and, for that tag, put the returned rows into the adapter or show the empty view. Messages sent
 * to the handler given to the adapter reach SimilarityHandler, which reads context and adapter
 * from this fragment.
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
import com.rallelin.mllsalesassistant.contentprovider.mycollect.GoodsRecommendService;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.ResponseBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.TrackedFragment;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.YouLikeBean;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.YouLikeGridAdapter;
import com.rallelin.mllsalesassistant.utils.CollectListener;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.ArrayList;

public class SimilarityFragment extends TrackedFragment implements CollectListener {
    /**
     * Set in onAttach, which runs before onCreate, so loadSimilarity can use it.
     */
    Context context;
    /**
     * Package-visible so SimilarityHandler can read the item at a position.
     */
    YouLikeGridAdapter adapter;
    private View rootView;
    private ListView gri_dmatch;
    private View no_goods_layout;
    private View footerView;
    private String query;
    /**
     * Given to the adapter so that item messages reach SimilarityHandler.
     */
    private final Handler handler = new SimilarityHandler(this);
    private static SimilarityFragment instance;

    @SuppressLint("ValidFragment")
    private SimilarityFragment(String query) {
        // The query goes in the arguments, which the system hands back when it recreates the
        // fragment through the no-argument constructor.
        Bundle arguments = new Bundle();
        arguments.putString("query", query);
        setArguments(arguments);
    }

    public SimilarityFragment() {
    }

    /**
     * While an instance is held, a later call with a different query returns the first fragment
     * with its first query, until onDestroyView clears it.
     */
    public static Fragment newInstance(String query) {
        if (instance == null) {
            instance = new SimilarityFragment(query);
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
        rootView = inflater.inflate(R.layout.seek_similarity_fragment_new, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before the views exist; onSuccess uses no_goods_layout and adapter
        // from initViews, so the reply must arrive after onCreateView.
        loadSimilarity();
    }

    private void loadSimilarity() {
        // The query comes from the arguments, which also exist on a fragment the system rebuilt
        // through the no-argument constructor.
        query = getArguments().getString("query");
        LoadingDialog.showLoadingDialog(context, null, false);
        GoodsRecommendService service = new GoodsRecommendService(context);
        // The tag passed first comes back as response.flagId, and onSuccess checks it.
        service.fetchGoodsList("getSeekSimilarityfirst", query, "50", "1", this);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // The superclass sees every reply first; other tags only close the dialog.
        super.onSuccess(response);
        LoadingDialog.dismissLoadingDialog();
        if (TextUtils.equals(response.flagId, "getSeekSimilarityfirst")) {
            YouLikeBean likeBean = (YouLikeBean) response.data;
            if (likeBean.rows.size() > 0) {
                no_goods_layout.setVisibility(View.GONE);
                // e.g. 9 rows become 8, while a single row is kept.
                if (likeBean.rows.size() > 1 && likeBean.rows.size() % 2 == 1) {
                    // drop the last item so the count is even
                    likeBean.rows.remove(likeBean.rows.size() - 1);
                }
                // The adapter takes the response's own rows list, trimmed in place, and replaces
                // the empty list it started with.
                adapter.items = likeBean.rows;
                adapter.notifyDataSetChanged();
                // e.g. 6 rows get the footer and 4 do not.
                if (likeBean.rows.size() > 4) {
                    gri_dmatch.addFooterView(footerView);
                }
            } else {
                no_goods_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(ResponseBean response) {
        // A failure only closes the dialog and leaves the list and the empty view as they were.
        LoadingDialog.dismissLoadingDialog();
    }

    private void initViews() {
        footerView = View.inflate(getActivity(), R.layout.gridview_add_view, null);
        gri_dmatch = (ListView) rootView.findViewById(R.id.gri_dmatch);
        no_goods_layout = rootView.findViewById(R.id.no_goods_layout);
        // Starts with an empty list until the reply's rows replace it.
        adapter = new SimilarityAdapter(this, context, new ArrayList<>(), handler);
        gri_dmatch.setAdapter(adapter);
    }
}

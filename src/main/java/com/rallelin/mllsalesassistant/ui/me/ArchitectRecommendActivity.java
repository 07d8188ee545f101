/*
 * Shows one goods item passed in through the intent as a MyCollectListBean, with its image, name,
 * price and sold count, above two tabs that swap fragments in one shared container. onCreate reads
 * the bean and its goods id before building views, the title bar and listeners, in that order.
 * That order matters because initViews creates the match fragment from the id and initTitleBar
 * needs the TitleBar made in initViews. The match fragment is added at once, while the similarity
 * fragment is made only on the first tap of its tab; later switches hide one fragment and show the
 * other. Activity results go to whichever fragment is visible.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllsalesassistant.R;
import com.rallelin.mllsalesassistant.contentprovider.bean.MyCollectListBean;
import com.rallelin.mllsalesassistant.picture.BaseActivity;
import com.rallelin.mllsalesassistant.ui.me.seek.SeekMatchFragment;
import com.rallelin.mllsalesassistant.ui.me.seek.SimilarityFragment;
import com.rallelin.mllsalesassistant.utils.FrescoUtils;
import com.rallelin.mllsalesassistant.utils.TitleBar;

public class ArchitectRecommendActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout matchLayout;
    private RelativeLayout similarityLayout;
    private TextView matchLine;
    private TextView similarityLine;
    private TextView matchButton;
    private TextView similarityButton;
    private FragmentManager fragmentManager;
    /**
     * The fragment now shown in grid_list_view; switchFragment hides it, and onActivityResult
     * forwards results to it.
     */
    private Fragment currentFragment;
    private Fragment matchFragment;
    /**
     * Stays null until the similarity tab is first tapped.
     */
    private Fragment similarityFragment;
    private SimpleDraweeView goodsImage;
    private TextView nameView;
    private TextView priceView;
    private TextView totalSoldView;
    /**
     * Read from the "holdmyCollectListBean" extra; loadGoodsInfo reads its fields without a null
     * check, so the screen needs this extra to build.
     */
    private MyCollectListBean goodsBean;
    private TitleBar titleBar;
    private String goodsId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_architect_recommend);
        // Must be set before initViews, which commits the first fragment transaction through it.
        fragmentManager = getSupportFragmentManager();
        goodsBean = (MyCollectListBean) getIntent().getSerializableExtra("holdmyCollectListBean");
        if (goodsBean != null) {
            goodsId = goodsBean.getGoods_id();
        }
        initData();

        initViews();

        initTitleBar();

        initListeners();
    }


    @Override
    protected void initViews() {
        super.initViews();
        matchLayout = (RelativeLayout) findViewById(R.id.match_id);
        similarityLayout = (RelativeLayout) findViewById(R.id.similarity_id);

        View titleView = findViewById(R.id.title_view);
        titleView.setBackgroundColor(getResources().getColor(R.color.white));

        goodsImage = (SimpleDraweeView) findViewById(R.id.goods_img_id);
        nameView = (TextView) findViewById(R.id.name_id);
        priceView = (TextView) findViewById(R.id.price_id);
        totalSoldView = (TextView) findViewById(R.id.total_sold_yes_count);

        matchLine = (TextView) findViewById(R.id.seek_match_line);
        matchButton = (TextView) findViewById(R.id.seek_match_btn);
        // Starts the match tab in its selected text colour, to agree with the match fragment being
        // shown first.
        matchButton.setTextColor(getResources().getColor(R.color.line_true));
        similarityLine = (TextView) findViewById(R.id.seek_similarity_line);
        similarityButton = (TextView) findViewById(R.id.seek_similarity_btn);
        matchLayout = (RelativeLayout) findViewById(R.id.match_id);
        similarityLayout = (RelativeLayout) findViewById(R.id.similarity_id);

        titleBar = new TitleBar(this, titleView);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // goodsId is null here when the intent carried no bean.
        matchFragment = SeekMatchFragment.newInstance(goodsId);
        currentFragment = matchFragment;
        // Uses add rather than replace, so switchFragment can later hide this fragment and keep it
        // alive.
        transaction.add(R.id.grid_list_view, currentFragment);
        transaction.commit();
        loadGoodsInfo();


    }


    private void initTitleBar() {
        // The back icon gets a null listener and the info icon a null drawable, with an
        // ArchitectClickListener bound to this activity on the info slot.
        titleBar.setTitle(getResources().getString(R.string.sjstj), getResources().getColor(R.color.black)).setBackIcon(R.drawable.top_left_arrow, null).setInfoIcon((Drawable) null, new ArchitectClickListener(ArchitectRecommendActivity.this));
    }


    @Override
    protected void initData() {
        super.initData();
    }


    private void loadGoodsInfo() {
        goodsImage.setHierarchy(FrescoUtils.createHierarchy(this, R.drawable.mll_gooodslist_default_pic_bg));
        FrescoUtils.loadImage(goodsImage, goodsBean.goods_thumb_576_382);
        // Builds the name from whichever of brand and style are non-null, in brand, style, goods
        // order; for example brand "A", no style and goods "Sofa" gives "A Sofa".
        if (goodsBean.style_name != null && goodsBean.brand_name != null) {
            nameView.setText(goodsBean.brand_name + " " + goodsBean.style_name + " " + goodsBean.goods_name);
        } else if (goodsBean.brand_name != null) {
            nameView.setText(goodsBean.brand_name + " " + goodsBean.goods_name);
        } else if (goodsBean.style_name != null) {
            nameView.setText(goodsBean.style_name + " " + goodsBean.goods_name);
        } else {
            nameView.setText(goodsBean.goods_name);
        }
        priceView.setText(goodsBean.show_price);
        totalSoldView.setText(goodsBean.TotalSoldCount);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        matchLayout.setOnClickListener(this);
        similarityLayout.setOnClickListener(this);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.match_id:
                similarityLine.setBackgroundColor(getResources().getColor(R.color.line_false));
                matchLine.setBackgroundColor(getResources().getColor(R.color.line_true));
                matchButton.setTextColor(getResources().getColor(R.color.line_true));
                similarityButton.setTextColor(getResources().getColor(R.color.text_false));
                // Each tab keeps a single fragment instance, so switchFragment only shows or hides
                // it after it has been added once.
                switchFragment(currentFragment, matchFragment);
                break;
            case R.id.similarity_id:
                matchLine.setBackgroundColor(getResources().getColor(R.color.line_false));
                similarityLine.setBackgroundColor(getResources().getColor(R.color.line_true));
                matchButton.setTextColor(getResources().getColor(R.color.text_false));
                similarityButton.setTextColor(getResources().getColor(R.color.line_true));
                // Created lazily, so the similarity fragment and its goods id are only set up once
                // the user opens that tab.
                if (similarityFragment == null) {
                    similarityFragment = SimilarityFragment.newInstance(goodsId);
                }
                switchFragment(currentFragment, similarityFragment);
                break;

        }

    }

    private void switchFragment(Fragment from, Fragment to) {
        // Tapping the tab already shown does nothing, so no empty transaction is committed.
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A first visit adds the fragment beside the hidden one, and later visits only show it
            // again, so neither tab is rebuilt. commitAllowingStateLoss lets the switch go through
            // even after state has been saved, but such a change is not kept if the activity is
            // restored.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.grid_list_view, to).commitAllowingStateLoss();

            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible fragment gets the result; a fragment hidden since it made a request
        // does not see it.
        currentFragment.onActivityResult(requestCode, resultCode, data);

    }
}

/*
 * Builds the two tabs of UnorderActivity from the no-order task result. The no-order and
 * lost-order node lists are sorted, their counts go into the tab titles, and a fresh pager adapter
 * is installed and bound to the tab strip. On failure both lists are emptied and the titles show
 * zero, so the tabs still appear, with the empty view shown.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.task.callback.TaskNoOrderCallback;
import com.rallelin.mllsalesassistant.contentprovider.task.modle.TaskToShopNoOrderModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;

import java.util.ArrayList;

/**
 * 未下单任务回调
 */
class UnorderTaskCallback implements TaskNoOrderCallback {
    final UnorderActivity activity;

    UnorderTaskCallback(UnorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TaskToShopNoOrderModle model) {
        activity.noOrderInfo = model;
        activity.unorderNodes = activity.sortNodes(activity.noOrderInfo.getNoOrder());
        activity.lostNodes = activity.sortNodes(activity.noOrderInfo.getLostOrder());
        int unorderCount = activity.sumNumbers(activity.unorderNodes);
        int lostCount = activity.sumNumbers(activity.lostNodes);
        // Titles carry the counts returned by sumNumbers, e.g. a count of 5 gives "未下单(5)".
        activity.titles[0] = "未下单(" + unorderCount + ")";
        activity.titles[1] = "丢单(" + lostCount + ")";
        // A new adapter is created on each call because the titles go to its constructor; the tab
        // strip is rebound afterwards so it follows the new adapter.
        activity.viewPager.setAdapter(activity.new TabPagerAdapter(activity.getSupportFragmentManager(),
                activity.titles));
        activity.tabStrip.setViewPager(activity.viewPager);
        LoadingDialog.dismissLoadingDialog();
    }

    @Override
    public void onFailure(String msg) {
        activity.unorderNodes = new ArrayList<>();
        activity.lostNodes = new ArrayList<>();
        activity.titles[0] = "未下单" + "(0)";
        activity.titles[1] = "丢单" + "(0)";
        activity.viewPager.setAdapter(activity.new TabPagerAdapter(activity.getSupportFragmentManager(),
                activity.titles));
        activity.tabStrip.setViewPager(activity.viewPager);
        LoadingDialog.dismissLoadingDialog();
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}

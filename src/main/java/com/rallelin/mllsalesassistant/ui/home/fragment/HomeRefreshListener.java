/*
 * Pull-to-refresh listener for HomeFragment. A pull clears both loaded flags and reloads notices
 * and tasks; HomeFragment's callbacks end the refresh once both have reported. Load-more does
 * nothing.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

class HomeRefreshListener implements PullableLayout.OnRefreshListener {
    final HomeFragment home;
    HomeRefreshListener(HomeFragment home){
        this.home = home;
    }

    @Override
    public void onRefresh(PullableLayout pullableLayout) {
        home.noticeLoaded = false;
        home.taskLoaded = false;
        home.loadNotices();
        home.loadTasks();
    }

    @Override
    public void onLoadMore(PullableLayout pullableLayout) {

    }
}

/*
 * Links pull-to-refresh on the all-notices list to a new notice request; AllNoticeLoadCallback
 * ends the refresh state afterwards.
 */
package com.rallelin.mllsalesassistant.ui.home;

import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

/**
 * 通知刷新监听器
 */
class NoticePullListener implements PullableLayout.OnRefreshListener {

    final AllNoticeActivity activity;

    NoticePullListener(AllNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullableLayout pullableLayout) {
        activity.requestNotices();
    }

    /**
     * Pulling up for more does nothing.
     */
    @Override
    public void onLoadMore(PullableLayout pullableLayout) {
    }
}

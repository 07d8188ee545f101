/*
 * Takes the notice list requested by AllNoticeActivity and writes it back into that activity's
 * state and views. On success it sorts and processes the notices, hands them to the adapter and
 * toggles the empty view. On either outcome it closes the loading dialog and ends the
 * pull-to-refresh layout with a success or failure state.
 */
package com.rallelin.mllsalesassistant.ui.home;

import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.notice.callback.NoticeListCallback;
import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;
import com.rallelin.mllsalesassistant.views.LoadingDialog;
import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

import java.util.List;

/**
 * 全部通知加载回调
 */
class AllNoticeLoadCallback implements NoticeListCallback {
    final AllNoticeActivity activity;

    AllNoticeLoadCallback(AllNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<NoticeInfoModle> notices) {
        LoadingDialog.dismissLoadingDialog();
        // An empty list leaves activity.notices and the adapter holding the previous data; only
        // the empty view is shown.
        if (notices.size() > 0) {
            activity.sortNotices(notices);
            activity.notices = activity.processNotices(notices);
            activity.adapter.setNotices(activity.notices);
            activity.noDataView.setVisibility(View.GONE);
        } else {
            activity.noDataView.setVisibility(View.VISIBLE);
        }
        // Ends the pull-to-refresh gesture.
        activity.refreshLayout.finishLoading(PullableLayout.SUCCEED);
    }

    @Override
    public void onError(String msg) {
        // The error path closes the loading dialog and ends the refresh.
        LoadingDialog.dismissLoadingDialog();
        // Unlike an empty success, a failure does not touch the adapter, so notices loaded earlier
        // stay in the list behind the empty view.
        activity.noDataView.setVisibility(View.VISIBLE);
        activity.refreshLayout.finishLoading(PullableLayout.FAIL);
    }
}

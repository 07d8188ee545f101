/*
 * Drives pull-to-refresh and load-more for MyCollectActivity. Both first check the network, then
 * ask collectRequest for a page of collected goods with the activity as callback. Different tags
 * let refresh replies and append replies be told apart. Without network, the pull layout is closed
 * as failed and a toast is shown.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.widget.Toast;

import com.rallelin.mllsalesassistant.utils.NetworkUtils;
import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

class MyCollectRefreshListener implements PullableLayout.OnRefreshListener {
    final MyCollectActivity activity;

    MyCollectRefreshListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullableLayout pullLayout) {
        if (NetworkUtils.isNetworkAvailable(activity.appContext)) {
            // Refresh always restarts from page 1.
            activity.pageIndex = 1;
            activity.collectRequest.loadCollectList(activity.collectorId, activity.pageIndex, activity.pageSize, "getGoodsToCollectList", activity);
        } else {
            pullLayout.finishLoading(PullableLayout.FAIL);
            Toast.makeText(activity.appContext, "您的网络连接不稳定，请检查您的网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadMore(PullableLayout pullableLayout) {
        if (NetworkUtils.isNetworkAvailable(activity.appContext)) {
            // More pages exist while pageIndex times pageSize is below response.getPager(). For
            // example, page 2 of size 10 against 25 gives 20 < 25 and loads page 3, while page 3
            // gives 30 and stops. response must already be set by an earlier load.
            if (activity.pageIndex * activity.pageSize < activity.response.getPager()) {
                ++activity.pageIndex;
                activity.collectRequest.loadCollectList(activity.collectorId, activity.pageIndex, activity.pageSize, "getGoodsToCollectListMore", activity);
            } else {
                Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                // The loading indicator is closed by the handler's delayed code-1 message rather
                // than by finishLoading here.
                activity.handler.sendEmptyMessageDelayed(1, 500);
            }
        } else {
            pullableLayout.finishLoading(PullableLayout.FAIL);
            Toast.makeText(activity.appContext, "您的网络连接不稳定，请检查您的网络设置", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Handles messages for MyCollectActivity on the handler's looper; only message code 1 is acted on,
 * and any other code is ignored.
 */
package com.rallelin.mllsalesassistant.ui.me;

import android.os.Handler;
import android.os.Message;

import com.rallelin.mllsalesassistant.views.pullableview.PullableLayout;

class MyCollectHandler extends Handler {
    final MyCollectActivity activity;

    MyCollectHandler(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 1 ends the pull layout's loading as a success, turns on all four time sections
            // of the goods adapter and redraws it; MyCollectRefreshListener sends it 500 ms after
            // finding no more pages.
            case 1:
                activity.pullLayout.finishLoading(PullableLayout.SUCCEED);
                activity.goodsAdapter.showWeekSection = true;
                activity.goodsAdapter.showMonthSection = true;
                activity.goodsAdapter.showThreeMonthSection = true;
                activity.goodsAdapter.showOlderSection = true;
                activity.goodsAdapter.notifyDataSetChanged();
                break;
        }
    }
}

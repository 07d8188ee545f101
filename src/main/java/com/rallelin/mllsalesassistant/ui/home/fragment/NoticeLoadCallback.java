/*
 * Receives HomeFragment's notice load result. On success it stores the sorted list and redraws the
 * notice area. In both cases it marks notices as loaded and calls the two gate methods, so the
 * screen can open once the tasks have also reported.
 */
package com.rallelin.mllsalesassistant.ui.home.fragment;

import android.widget.Toast;

import com.rallelin.mllsalesassistant.contentprovider.notice.callback.NoticeListCallback;
import com.rallelin.mllsalesassistant.contentprovider.notice.modle.NoticeInfoModle;

import java.util.List;

class NoticeLoadCallback implements NoticeListCallback {

    final HomeFragment home;

    NoticeLoadCallback(HomeFragment home){
        this.home = home;
    }

    @Override
    public void onSuccess(List<NoticeInfoModle> list) {
        home.noticeList = home.sortNotices(list);
        // The notice area is redrawn before noticeLoaded is set, so its text is in place before
        // showContentIfReady can reveal the screen.
        home.refreshNoticeView();
        home.noticeLoaded = true;
        home.finishRefreshIfReady();
        home.showContentIfReady();
    }

    @Override
    public void onError(String errorMessage) {
        Toast.makeText(home.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        home.noticeLoaded = true;
        home.finishRefreshIfReady();
        home.showContentIfReady();
    }
}

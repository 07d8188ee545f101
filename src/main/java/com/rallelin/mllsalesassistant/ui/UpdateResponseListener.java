package com.rallelin.mllsalesassistant.ui;

import android.widget.Toast;

import com.rallelin.mllsalesassistant.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResponseListener implements UmengUpdateListener {
    final MainActivity activity;

    UpdateResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Status codes 0 to 3 are those of the update SDK; isFirst turns false only when an
        // update exists, and other codes leave it unchanged.
        switch (updateStatus) {
            case 0: // has update
                activity.isFirst = false;
                UmengUpdateAgent.showUpdateDialog(activity.getApplicationContext(), updateInfo);
                break;
            case 1: // has no update
                activity.isFirst = true;
                break;
            case 2: // none wifi
                // Status 2 only informs the user; no update dialog is shown.
                Toast.makeText(activity.getApplicationContext(), "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 3: // time out
                Toast.makeText(activity.getApplicationContext()
                        , R.string.no_net, Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }
}

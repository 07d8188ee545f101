package com.rallelin.mllsalesassistant.adapter.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserTalkHistory;
import com.rallelin.mllsalesassistant.utils.DateUtils;

/**
 * Records a new history entry, then calls the number again directly.
 */
class CallHistoryListener implements View.OnClickListener {
    final TalkHistoryAdapter adapter;
    final UserTalkHistory history;

    CallHistoryListener(TalkHistoryAdapter adapter, UserTalkHistory history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        adapter.tempHistory.setName(history.getName());
        adapter.tempHistory.setMobile(history.getMobile());
        // Stored as a millisecond string, matching how dates are formatted for display.
        adapter.tempHistory.setDate(DateUtils.currentTimeMillis() + "");
        adapter.provider.saveTalkHistory(adapter.tempHistory);
        Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + history.getMobile()));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        adapter.context.startActivity(i);
        // Inserted at the top without notifyDataSetChanged, and it is the same shared object each
        // time, so repeated clicks add the same instance again.
        adapter.history.add(0, adapter.tempHistory);
    }
}

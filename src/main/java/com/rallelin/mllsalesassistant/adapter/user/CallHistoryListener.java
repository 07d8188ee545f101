/*
 * Redials a number from a talk history row. It saves a new entry with the same name, the same
 * number and the current time, then starts a direct call, then puts the entry at the top of the
 * adapter's list and refreshes it.
 */
package com.rallelin.mllsalesassistant.adapter.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserTalkHistory;
import com.rallelin.mllsalesassistant.utils.DateUtils;

class CallHistoryListener implements View.OnClickListener {
    final TalkHistoryAdapter adapter;
    final UserTalkHistory history;

    CallHistoryListener(TalkHistoryAdapter adapter, UserTalkHistory history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        UserTalkHistory entry = new UserTalkHistory();
        entry.setName(history.getName());
        entry.setMobile(history.getMobile());
        entry.setDate(DateUtils.currentTimeMillis() + "");
        adapter.provider.saveTalkHistory(entry);
        Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + history.getMobile()));
        // NEW_TASK lets the call start from the adapter's context, which may not be an activity,
        // and EXCLUDE_FROM_RECENTS keeps the call screen out of the recents list.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        adapter.context.startActivity(i);
        // Inserted at the top as a new object each time, then the list is refreshed.
        adapter.history.add(0, entry);
        adapter.notifyDataSetChanged();
    }
}

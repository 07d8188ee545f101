/*
 * Saves chat history entries and loads them back through a LocalStore created with the caller's
 * tag and context.
 */
package com.rallelin.mllsalesassistant.contentprovider.user;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.LocalStore;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserTalkHistory;

import java.util.List;

/**
 * 聊天相关记录
 */
public class TalkHistoryManager {
    /**
     * The context is only kept here, and all reads and writes go through talkStore.
     */
    private Context context;
    private LocalStore talkStore;

    public TalkHistoryManager(String tag, Context context) {
        this.context = context;
        this.talkStore = new LocalStore(tag, context);
    }

    public void saveTalkHistory(UserTalkHistory history){
        talkStore.save(history);
    }

    public List<UserTalkHistory> getTalkHistory(){
        return talkStore.loadAll(UserTalkHistory.class);
    }
}

/*
 * Click handler in ChatActivity that calls the chat partner. It first stores a call record with
 * the partner's username, nickname, phone and current server time, then dials the number. Finally,
 * it saves a talk-history entry with the name, phone and DateUtils time in milliseconds.
 */
package com.rallelin.mllsalesassistant.ui.message;

import android.view.View;

import com.rallelin.core.ChatManager;
import com.rallelin.core.vo.CallPhoneInfo;
import com.rallelin.mllsalesassistant.MllApplication;
import com.rallelin.mllsalesassistant.contentprovider.mycollect.LocalDataStore;
import com.rallelin.mllsalesassistant.contentprovider.user.TalkHistoryManager;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserTalkHistory;
import com.rallelin.mllsalesassistant.utils.CallUtils;
import com.rallelin.mllsalesassistant.utils.DateUtils;

class UserInfoClickListener implements View.OnClickListener {
    final ChatActivity activity;
    UserInfoClickListener(ChatActivity chatActivity){
        activity = chatActivity;
    }
    @Override
    public void onClick(View v) {
        CallPhoneInfo record = new CallPhoneInfo();//先保存打电话的的记录
        record.setUsername(activity.chatService.getUsername());
        // The server time is stored as its decimal string form.
        record.setTime(ChatManager.getInstance().currentServerTime()+"");
        record.setNickname(activity.chatService.getNickname());
        record.setTel(activity.chatService.getTel());
        LocalDataStore.getInstance().insertCallRecord(record);
        CallUtils.dialPhone(activity, activity.chatService.getTel());//拨打电话
        // Fetched from the application's object registry under "UserTalkProvider"; it must be
        // present or the save fails.
        TalkHistoryManager talkHistoryManager = (TalkHistoryManager)MllApplication.getInstance().getObject("UserTalkProvider");
        UserTalkHistory userTalkHistory = new UserTalkHistory();
        userTalkHistory.setName(activity.chatService.getNickname());
        userTalkHistory.setMobile(activity.chatService.getTel());
        userTalkHistory.setDate(Long.toString(DateUtils.currentTimeMillis()));
        talkHistoryManager.saveTalkHistory(userTalkHistory);
    }
}
